package com.galvalia.music.base.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalmelia.lib.uitls.TimeFormatUtil;
import com.mp4mp3.R;

/**
 * The video page of the player: the container the video renders into, and the position a
 * horizontal drag on the video would seek to.
 */
public class VideoPlayHeaderView extends FrameLayout {
    private final ViewGroup mVideoContainer;
    private final TextView mSeekTV;

    public VideoPlayHeaderView(Context context) {
        this(context, null);
    }

    public VideoPlayHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.music_video_play_header_view, this);
        mVideoContainer = findViewById(R.id.video_container);
        mSeekTV = findViewById(R.id.seek_tv);
    }

    public ViewGroup getVideoContainer() {
        return mVideoContainer;
    }

    public void onResume() {
        mSeekTV.setVisibility(GONE);
    }

    public void onGestureSeekStart() {
        mSeekTV.setVisibility(VISIBLE);
    }

    /** The drag's target position in ms. */
    public void onGestureSeeking(long position) {
        mSeekTV.setText(TimeFormatUtil.formatSeconds(position / 1000));
    }

    public void onGestureSeekEnd(long position, boolean seeked) {
        onGestureSeeking(position);
        mSeekTV.setVisibility(GONE);
    }

    public void onGestureSeekCancel() {
        mSeekTV.setVisibility(GONE);
    }
}
