/*
 * Shows a channel's detail screen with a header view, a tab layout and a ViewPager2. loadChannel
 * chooses one of two requests. When the channel has no canonical base URL but does have a
 * browseId, it sends a POST to the browse endpoint. Otherwise it sends a GET to the channel URL.
 * Both requests report to a ChannelDetailCallback (this activity, code 4) through
 * ChannelDetailParser. The options menu opens the channel in the installed YouTube app, and
 * onDestroy releases any stored request handle.
 */
package com.galvalia.app.youtube.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import androidx.viewpager2.widget.ViewPager2;

import com.galvalia.app.youtube.api.model.YTApiParams;
import com.galvalia.app.youtube.api.model.YTChannel;
import com.galvalia.app.youtube.api.request.YTApiEndpoints;
import com.galvalia.app.youtube.music.ui.view.YTStatusView;
import com.galvalia.app.youtube.ui.view.YTChannelDetailView;
import com.google.android.material.tabs.TabLayout;
import com.mp4mp3.R;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.ChannelDetailCallback;
import unnamed.ChannelDetailParser;
import unnamed.HttpHelper;
import unnamed.RequestHandle;
import unnamed.RetryListener;
import unnamed.ToolbarActivity;
import unnamed.YouTubeAppUtils;

public class YTChannelDetailActivity extends ToolbarActivity {

    public static final int defaultFlag;
    public YTChannelDetailView detailView;
    public YTStatusView statusView;
    public ViewPager2 viewPager;
    public TabLayout tabLayout;

    /**
     * Starts empty and nothing in this class adds to it.
     */
    public final ArrayList tabs = new ArrayList<>();
    public RequestHandle requestHandle;

    public YTChannel channel;

    static {
        defaultFlag = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        channel = (YTChannel) getIntent().getSerializableExtra("channel");
        if (channel == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_yt_channel_detail);
        detailView = findViewById(R.id.detail_view);
        statusView = findViewById(R.id.result_status_view);
        viewPager = findViewById(R.id.view_pager);
        tabLayout = findViewById(R.id.tab_layout);
        // Zero elevation removes the toolbar's shadow.
        toolbar.setElevation(0);
        setTitle(channel.title);

        statusView.setOnRetryListener(new RetryListener(this, 24));
        loadChannel();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.yt_channel, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The handler does not check which item was chosen. It acts only when the channel has a
        // canonical URL and a YouTube package is found; otherwise it does nothing and still
        // returns true.
        if (!TextUtils.isEmpty(channel.canonicalBaseUrl)
                && !TextUtils.isEmpty(YouTubeAppUtils.getYouTubePackage(this))) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://m.youtube.com/" + channel.getCanonicalBaseUrl()));
            intent.setPackage(YouTubeAppUtils.getYouTubePackage(this));
            // startActivity can throw when the targeted package cannot handle the URL. Any
            // exception is swallowed, so the tap simply has no effect.
            try {
                startActivity(intent);
            } catch (Exception e) {
                // ignored
            }
        }
        return true;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The handle is released once and then set to null, so a later check cannot release it a
        // second time.
        if (requestHandle != null) {
            requestHandle.release();
            requestHandle = null;
        }
    }

    public final void loadChannel() {
        statusView.showLoading();
        ChannelDetailCallback callback = new ChannelDetailCallback(this, 4);
        // A channel with an empty canonical URL and browseId "abc" posts {"browseId":"abc"} with
        // null headers, using the API key as the format argument. A channel with base "c/foo"
        // takes the GET path even if it also has a browseId, and so does a channel where both are
        // empty.
        if (TextUtils.isEmpty(channel.getCanonicalBaseUrl()) && !TextUtils.isEmpty(channel.browseId)) {
            HashMap body = new HashMap<>();
            body.put("browseId", channel.browseId);
            HttpHelper.post(String.format(YTApiEndpoints.BROWSE_URL, YTApiParams.get().getApiKey()), null, body,
                    callback, new ChannelDetailParser());
            return;
        }
        String url = String.format(YTApiEndpoints.CHANNEL_URL, channel.getCanonicalBaseUrl());
        HashMap headers = new HashMap<>();
        headers.put("x-youtube-client-name", YTApiParams.get().getClientName());
        headers.put("x-youtube-client-version", YTApiParams.get().getClientVersion());
        if (!TextUtils.isEmpty(YTApiParams.get().idToken)) {
            headers.put("x-youtube-identity-token", YTApiParams.get().idToken);
        }
        HttpHelper.get(url, headers, callback, new ChannelDetailParser());
    }

}
