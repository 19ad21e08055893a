/*
 * Card for a featured channel in search results, showing an avatar, name, description and three
 * preview images. It is hidden after construction and appears only through update. update fills
 * the views from a YTSearchFeatureChannel and makes a tap on the whole card open
 * YTChannelDetailActivity for that channel.
 */
package com.galvalia.app.youtube.ui.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvalia.app.youtube.api.model.YTSearchFeatureChannel;
import com.galvalia.app.youtube.ui.YTChannelDetailActivity;
import com.bumptech.glide.Glide;
import com.mp4mp3.R;

import unnamed.AppUtils;
import unnamed.ImageUrlModel;

public class YTSearchFeatureChannelView extends LinearLayout {

    private ImageView avatarIV;
    private TextView nameTV;
    private TextView subTitleTV;

    private ImageView leftIV;
    private ImageView topRightTV;
    private ImageView bottomRightTV;

    public YTSearchFeatureChannelView(Context context) {
        this(context, null);
    }

    public YTSearchFeatureChannelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.yt_search_feature_channel_view, this);

        bindView(this);
        setVisibility(GONE);

        // Sizes the left preview image from the screen width: width is 95% of
        // AppUtils.getScreenWidth and height is 95% of the display metrics' widthPixels. On a
        // 1080-pixel-wide screen both come out as 1026 pixels, and the int casts drop any
        // fraction.
        ViewGroup.LayoutParams params = leftIV.getLayoutParams();
        params.width = (int) (AppUtils.getScreenWidth(context) * 0.95);
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        params.height = (int) (dm.widthPixels * 0.95);
        leftIV.setLayoutParams(params);
    }

    private void bindView(View rootView) {
        avatarIV = rootView.findViewById(R.id.avatar_iv);
        nameTV = rootView.findViewById(R.id.name_tv);
        subTitleTV = rootView.findViewById(R.id.sub_title_tv);
        leftIV = rootView.findViewById(R.id.left_iv);
        topRightTV = rootView.findViewById(R.id.top_right_tv);
        bottomRightTV = rootView.findViewById(R.id.bottom_right_tv);
    }

    /**
     * Sends the channel's ytChannel object to YTChannelDetailActivity as the "channel" extra.
     */
    private void handleChannelClick(YTSearchFeatureChannel channel, View view) {
        Intent intent = new Intent(getContext(), YTChannelDetailActivity.class);
        intent.putExtra("channel", channel.ytChannel);
        getContext().startActivity(intent);
    }

    public void update(YTSearchFeatureChannel channel) {
        // A null channel, or one without ytChannel, changes nothing, so the card keeps its
        // previous visibility and contents.
        if (channel == null || channel.ytChannel == null) {
            return;
        }
        setVisibility(VISIBLE);
        nameTV.setText(channel.ytChannel.title);
        subTitleTV.setText(channel.description);
        // Each image loads only when its URL is non-empty; an empty URL leaves that image view
        // with whatever it showed before, not the placeholder. Glide.with(this) ties each load to
        // the lifecycle of the host of this view.
        if (!TextUtils.isEmpty(channel.ytChannel.avatar)) {
            Glide.with(this)
                    .load(new ImageUrlModel(channel.ytChannel.avatar, 1))
                    .placeholder(R.drawable.default_place_holder_light)
                    .into(avatarIV);
        }

        if (!TextUtils.isEmpty(channel.leftImg)) {
            Glide.with(this)
                    .load(new ImageUrlModel(channel.leftImg, 1))
                    .placeholder(R.drawable.default_place_holder_light)
                    .into(leftIV);
        }
        if (!TextUtils.isEmpty(channel.topRightImg)) {
            Glide.with(this)
                    .load(new ImageUrlModel(channel.topRightImg, 1))
                    .placeholder(R.drawable.default_place_holder_light)
                    .into(topRightTV);
        }
        if (!TextUtils.isEmpty(channel.bottomRightImg)) {
            Glide.with(this)
                    .load(new ImageUrlModel(channel.bottomRightImg, 1))
                    .placeholder(R.drawable.default_place_holder_light)
                    .into(bottomRightTV);
        }

        // The listener is replaced on each update, so a tap always opens the channel from the most
        // recent update.
        setOnClickListener(v -> handleChannelClick(channel, v));
    }
}
