/*
 * Binds one video item into a card: title, duration or live badge, info text, a Glide-loaded
 * thumbnail and channel avatar, and a tap that starts playback. updateData does all the binding
 * and can run again on the same view; each call replaces the click listener, so a tap plays the
 * item bound most recently.
 */
package com.galvalia.app.youtube.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvalia.app.youtube.api.model.YTItem;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.mp4mp3.R;

import unnamed.MusicPlayLauncher;
import unnamed.YTThumbnailModel;
import unnamed.YTThumbnailUrls;

public class YTFeatureVideoView extends LinearLayout {

    private ImageView snapshotIV;
    private TextView durationTV;
    private ImageView channelAvatarIV;
    private TextView titleTV;
    private TextView infoTV;
    private TextView liveTV;

    public YTFeatureVideoView(Context context) {
        this(context, null);
    }

    public YTFeatureVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.yt_feature_view_item, this);
        bindView(this);
    }

    private void bindView(View view) {
        snapshotIV = view.findViewById(R.id.snapshot_iv);
        durationTV = view.findViewById(R.id.duration_tv);
        channelAvatarIV = view.findViewById(R.id.ch_avatar_iv);
        titleTV = view.findViewById(R.id.title_tv);
        infoTV = view.findViewById(R.id.info_tv);
        liveTV = view.findViewById(R.id.txt_live);
    }

    public void updateData(YTItem item) {
        titleTV.setText(item.title);
        durationTV.setText(item.duration);
        infoTV.setText(item.createInfoText());
        // Duration and live badge are never shown together: a live item shows the badge and hides
        // the duration, any other item the reverse.
        durationTV.setVisibility(item.isLive ? GONE : VISIBLE);
        liveTV.setVisibility(item.isLive ? VISIBLE : GONE);

        // The thumbnail URL is built by filling the video id into the format string from
        // YTThumbnailUrls; the light placeholder shows until the image loads.
        RequestBuilder<Drawable> requestBuilder = Glide.with(getContext())
                .load(String.format(YTThumbnailUrls.thumbnailFormat(), item.videoId))
                .placeholder(R.drawable.default_place_holder_light);
        requestBuilder.into(snapshotIV);

        // Without a channel or avatar URL the avatar view is reset to the circle drawable, so a
        // reused view does not keep the previous item's avatar.
        if (item.channel != null && !TextUtils.isEmpty(item.channel.avatar)) {
            RequestBuilder<Drawable> avatarRequestBuilder = Glide.with(getContext())
                    .load(new YTThumbnailModel(item.channel.avatar, 1))
                    .placeholder(R.drawable.base_ic_circle);
            avatarRequestBuilder.into(channelAvatarIV);
        } else {
            channelAvatarIV.setImageResource(R.drawable.base_ic_circle);
        }
        // The lambda captures this call's item; MusicPlayLauncher gets the item converted to a
        // music entry, with null as its last argument.
        setOnClickListener(view -> {
            MusicPlayLauncher.launch(getContext(), item.convert2MusicItemInfo(), null);
        });
    }
}
