package com.torlabex.download.engine.util;

import android.os.SystemClock;

/**
 * Measures playing time: each stretch from start to release is handed to the callback, with the
 * total so far.
 */
public class PlaybackTracker {
    public interface Callback {
        void onPlayTime(long playedMs, long totalMs);
    }

    private Callback mCallback;
    private long mStartedAt = -1;
    private long mTotalMs;

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    public synchronized void start() {
        if (mStartedAt < 0) {
            mStartedAt = SystemClock.elapsedRealtime();
        }
    }

    public synchronized void release() {
        if (mStartedAt < 0) {
            return;
        }
        long played = SystemClock.elapsedRealtime() - mStartedAt;
        mStartedAt = -1;
        mTotalMs += played;
        if (mCallback != null) {
            mCallback.onPlayTime(played, mTotalMs);
        }
    }

    public synchronized long getTotalMs() {
        return mTotalMs;
    }
}
