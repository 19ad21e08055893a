/*
 * Wraps a player view in a layout that plays one video URL at a time and resizes it with screen
 * orientation. The constructor inflates the layout, sets fill-parent scaling and builds the
 * receiver group with four covers. The group and the event handler are attached only while the
 * view is in a window and are removed on detach. hasStart and lastVideoUrl track whether playback
 * began and for which URL, so play can replay the same video from the start instead of reloading
 * it. Orientation changes resize the player and pass the new flag to the receiver group.
 */
package com.torlabex.instagram.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import ba.a_2;

import com.kk.taurus.playerbase.render.AspectRatio;
import com.kk.taurus.playerbase.widget.BaseVideoView;
import com.torlabex.download.engine.player.cover.ControllerCover;
import com.torlabex.download.engine.player.cover.ErrorCover;
import com.torlabex.download.engine.player.cover.LoadingCover;

import res.InsIds;
import res.InsLayouts;

import ga.m_2;

import app.AppContext;

import util.AppUtils;

import z9.e_2;

public class VideoView extends RelativeLayout {
    private m_2 mReceiverGroup;
    private BaseVideoView mVideoView;

    /**
     * Set only in onConfigurationChanged, so it stays false until the first configuration change
     * reaches this view.
     */
    private boolean isLandscape;
    private boolean hasStart;
    private String lastVideoUrl;
    /**
     * Two dp in pixels, used as the portrait margin on every side.
     */
    private int margin;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        margin = dip2px(AppContext.get(), 2);
        LayoutInflater.from(context).inflate(InsLayouts.videoView, this);

        mVideoView = findViewById(InsIds.baseVideoView);
        mVideoView.setAspectRatio(AspectRatio.AspectRatio_FILL_PARENT);

        mReceiverGroup = new m_2(null);
        mReceiverGroup.g("loading_cover", new LoadingCover(getContext()));
        mReceiverGroup.g("controller_cover", new ControllerCover(getContext()));
        mReceiverGroup.g("complete_cover", new com.torlabex.download.engine.player.cover.CompleteCover(getContext()));
        mReceiverGroup.g("error_cover", new ErrorCover(getContext()));
        mReceiverGroup.a().i("network_resource", false);
    }

    /**
     * Forwards every event code to the parent handler first, then handles the three codes below;
     * any other code is left to that parent call.
     */
    private e_2 onVideoViewEventHandler = new e_2() {
        @Override
        public void c(BaseVideoView baseVideoView, Bundle bundle) {
        }

        @Override
        public void i(BaseVideoView baseVideoView, int code, Bundle bundle) {
            super.i(baseVideoView, code, bundle);

            switch (code) {
                // stop playback
                case -111:
                    mVideoView.stop();
                    break;
                // toggle between portrait and landscape
                case -104:
                    getActivity().setRequestedOrientation(isLandscape ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    break;
                // leave landscape first, otherwise close the screen
                case -100:
                    if (isLandscape) {
                        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    } else {
                        getActivity().finish();
                    }
                    break;
            }
        }
    };

    /**
     * Casts the view's context, so the orientation and close cases need the view to be created
     * with an Activity context.
     */
    private Activity getActivity() {
        return (Activity) getContext();
    }

    /**
     * Starts only if nothing has started yet. Unlike update, it does not record the URL, so a
     * later update with the same URL still stops and reloads it.
     */
    public void init(String url) {
        if (!hasStart) {
            a_2 dataSource = new a_2(url);
            mVideoView.setDataSource(dataSource);
            mVideoView.start();
            hasStart = true;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mVideoView.setReceiverGroup(mReceiverGroup);
        mVideoView.setEventHandler(onVideoViewEventHandler);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isLandscape = true;
            updateVideo(true);
        } else {
            isLandscape = false;
            updateVideo(false);
        }
        mReceiverGroup.a().i("isLandscape", isLandscape);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Resetting hasStart and lastVideoUrl here means that after reattaching, the next play or
        // init starts the video fresh.
        mVideoView.stopPlayback();
        mVideoView.stop();
        mVideoView.setEventHandler(null);
        mVideoView.setReceiverGroup(null);
        lastVideoUrl = null;
        hasStart = false;
    }

    /**
     * Example: if URL A was started and is now paused or finished, play(A) replays it from
     * position zero. If A is still playing, play(A) falls through to update, which returns at
     * once. play(B) loads B.
     */
    public void play(String videoUrl) {
        if (hasStart) {
            if (!mVideoView.isPlaying() && videoUrl.equals(lastVideoUrl)) {
                mVideoView.rePlay(0);
                return;
            }
        }

        update(videoUrl);
    }

    public void stop() {
        if (mVideoView.isPlaying()) {
            mVideoView.pause();
        }
    }

    public void update(String videoUrl) {
        if (videoUrl.equals(lastVideoUrl)) {
            return;
        }
        if (hasStart) {
            mVideoView.stop();
            hasStart = false;
        }
        a_2 dataSource = new a_2(videoUrl);
        mVideoView.setDataSource(dataSource);
        mVideoView.start();
        hasStart = true;
        lastVideoUrl = videoUrl;
    }

    private void updateVideo(boolean isLandscape) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mVideoView.getLayoutParams();
        if (isLandscape) {
            layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            layoutParams.setMargins(0, 0, 0, 0);
        } else {
            layoutParams.width = AppUtils.getScreenWidth(getContext()) - margin * 2;
            // Example: a 1080-pixel-wide screen at density 3 gives a margin of 6, so the width is
            // 1068 and the height is 1068 * 3 / 4 = 801, a 4:3 box.
            layoutParams.height = layoutParams.width * 3 / 4;
            layoutParams.setMargins(margin, margin, margin, margin);
        }
        mVideoView.setLayoutParams(layoutParams);
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
