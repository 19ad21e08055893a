/*
 * Row of fixed recommended channel categories plus a shorts button. The constructor inflates the
 * layout, binds the views and gives a horizontal RecyclerView a RecommendChannelAdapter filled
 * from getDefaultRecommendChannels. The class has no update method, so that list is built once per
 * view and never replaced. Tapping the shorts view starts YTReelWebViewActivity with the
 * transition animation turned off.
 */
package com.galvalia.app.youtube.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvalia.app.youtube.api.model.YTChannel;
import com.galvalia.app.youtube.ui.YTReelWebViewActivity;
import com.mp4mp3.R;

import java.util.ArrayList;
import java.util.List;

import np.NPFog;

import unnamed.AppLifecycle;
import unnamed.AppUtils;
import unnamed.ChannelIdResolver;
import unnamed.RecommendChannelAdapter;

public class YTRecommendChannelView extends LinearLayout {

    private View mShortsIV;
    private RecyclerView mRecyclerView;
    private View shortsIV;

    private RecommendChannelAdapter mAdapter;

    public YTRecommendChannelView(Context context) {
        this(context, null);
    }

    public YTRecommendChannelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing true for attachToRoot adds the inflated children directly under this
        // LinearLayout.
        LayoutInflater.from(context).inflate(NPFog.d(2114790419), this, true);
        bindView(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);

        RecommendChannelAdapter adapter = new RecommendChannelAdapter();
        adapter.context = getContext();
        adapter.items = getDefaultRecommendChannels();
        mAdapter = adapter;
        mRecyclerView.setAdapter(mAdapter);
    }

    private void bindView(View rootView) {
        mRecyclerView = rootView.findViewById(R.id.recycler_view);

        // Both fields end up holding the same view, and the click listener is set through
        // mShortsIV.
        shortsIV = rootView.findViewById(R.id.shorts_iv);
        mShortsIV = rootView.findViewById(R.id.shorts_iv);
        mShortsIV.setOnClickListener(this::handleClick);
    }

    /**
     * Builds the eight category entries in display order. Each entry gets a localized title and a
     * channel ID from ChannelIdResolver.resolve, which receives a browse ID, the key "yt_request"
     * and a second key naming the category. A new list is built and resolve is called eight times
     * on each call.
     */
    private List<YTChannel> getDefaultRecommendChannels() {
        List<YTChannel> channels = new ArrayList<>();

        // trending
        YTChannel ytChannel = new YTChannel();
        ytChannel.title = getContext().getString(NPFog.d(2115185097));
        String browseId = "FEtrending";
        // The stored channelId is whatever resolve returns for this browse ID and these keys, not
        // necessarily the browse ID itself.
        ytChannel.channelId = ChannelIdResolver.resolve(AppUtils.getAppContext(), browseId, "yt_request", "channel_trending");
        channels.add(ytChannel);

        // music
        ytChannel = new YTChannel();
        ytChannel.title = getContext().getString(NPFog.d(2115182945));
        browseId = "UC-9-kyTW8ZkZNDHQJ6FgpwQ";
        ytChannel.channelId = ChannelIdResolver.resolve(AppUtils.getAppContext(), browseId, "yt_request", "channel_music");
        channels.add(ytChannel);

        // live
        ytChannel = new YTChannel();
        ytChannel.title = getContext().getString(NPFog.d(2115182950));
        browseId = "UC4R8DWoMoI7CAwX8_LjQHig";
        ytChannel.channelId = ChannelIdResolver.resolve(AppUtils.getAppContext(), browseId, "yt_request", "channel_live");
        channels.add(ytChannel);

        // gaming
        ytChannel = new YTChannel();
        ytChannel.title = getContext().getString(NPFog.d(2115182949));
        browseId = "UCOpNcN46UbXVtpKMrmU4Abg";
        ytChannel.channelId = ChannelIdResolver.resolve(AppUtils.getAppContext(), browseId, "yt_request", "channel_gaming");
        channels.add(ytChannel);

        // news
        ytChannel = new YTChannel();
        ytChannel.title = getContext().getString(NPFog.d(2115182944));
        browseId = "UCYfdidRxbB8Qhf0Nx7ioOYw";
        ytChannel.channelId = ChannelIdResolver.resolve(AppUtils.getAppContext(), browseId, "yt_request", "channel_news");
        channels.add(ytChannel);

        // sports
        ytChannel = new YTChannel();
        ytChannel.title = getContext().getString(NPFog.d(2115182947));
        browseId = "UCEgdi0XIXXZ-qJOFPf4JSKw";
        ytChannel.channelId = ChannelIdResolver.resolve(AppUtils.getAppContext(), browseId, "yt_request", "channel_sports");
        channels.add(ytChannel);

        // learning
        ytChannel = new YTChannel();
        ytChannel.title = getContext().getString(NPFog.d(2115182951));
        browseId = "UCtFRv9O2AHqOZjjynzrv-xg";
        ytChannel.channelId = ChannelIdResolver.resolve(AppUtils.getAppContext(), browseId, "yt_request", "channel_learning");
        channels.add(ytChannel);

        // fashion
        ytChannel = new YTChannel();
        ytChannel.title = getContext().getString(NPFog.d(2115182954));
        browseId = "UCrpQ4p1Ql_hG8rKXIKM1MOQ";
        ytChannel.channelId = ChannelIdResolver.resolve(AppUtils.getAppContext(), browseId, "yt_request", "channel_fashion");
        channels.add(ytChannel);

        return channels;
    }

    private void handleClick(View view) {
        onShortsItemClicked();
    }

    /**
     * The activity is started from this view's context, and only then is the transition override
     * applied.
     */
    private void onShortsItemClicked() {
        Intent intent = new Intent(getContext(), YTReelWebViewActivity.class);
        getContext().startActivity(intent);

        // overridePendingTransition(0, 0) called right after startActivity turns off the enter and
        // exit animations. It is applied to the top activity from AppLifecycle; when that is null,
        // the default animation plays.
        Activity topActivity = AppLifecycle.INSTANCE.getTopActivity();
        if (topActivity != null) {
            topActivity.overridePendingTransition(0, 0);
        }
    }
}
