package com.galvalia.music.base.lyrics.view;

import android.os.Handler;
import android.os.Looper;

import w2.LyricMetadata;

/**
 * Reports the position of a playing track a few times a second, from its last reported position.
 */
public class LyricTicker implements Runnable {
    private static final long INTERVAL = 300;

    public interface Target {
        void updateTime(long position);
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Target mTarget;
    private LyricMetadata mMetadata;

    public LyricTicker(Target target) {
        mTarget = target;
    }

    /**
     * Follows this report; a paused track is shown at its position once.
     */
    public void follow(LyricMetadata metadata) {
        mMetadata = metadata;
        mHandler.removeCallbacks(this);
        run();
    }

    public void stop() {
        mHandler.removeCallbacks(this);
    }

    @Override
    public void run() {
        LyricMetadata metadata = mMetadata;
        if (metadata == null) {
            return;
        }
        mTarget.updateTime(metadata.getCurrentPosition());
        if (metadata.isPlaying) {
            mHandler.postDelayed(this, INTERVAL);
        }
    }
}
