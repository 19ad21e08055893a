// Stand-in for PlayerBase (com.kk.taurus, a modified fork that is not served): the decoder base
// that a player container drives. Subclasses report state changes as player events.
package com.kk.taurus.playerbase.player;

import android.os.Bundle;
import android.view.Surface;

import com.kk.taurus.playerbase.event.OnPlayerEventListener;

public abstract class BaseInternalPlayer {
    private OnPlayerEventListener mEventListener;
    private OnErrorListener mErrorListener;

    public interface OnErrorListener {
        void onError(int errorCode, Bundle bundle);
    }

    public void setOnPlayerEventListener(OnPlayerEventListener listener) {
        mEventListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        mErrorListener = listener;
    }

    protected final void submitPlayerEvent(int eventCode, Bundle bundle) {
        if (mEventListener != null) {
            mEventListener.onPlayerEvent(eventCode, bundle);
        }
    }

    protected final void submitErrorEvent(int errorCode, Bundle bundle) {
        if (mErrorListener != null) {
            mErrorListener.onError(errorCode, bundle);
        }
    }

    public abstract void setDataSource(String path);

    /** The surface the video is drawn on; null draws none. */
    public abstract void setSurface(Surface surface);

    /** Starts once prepared, at msc milliseconds. */
    public abstract void start(int msc);

    public abstract void pause();

    public abstract void resume();

    public abstract void seekTo(int msc);

    public abstract void stop();

    public abstract void reset();

    public abstract void destroy();

    public abstract boolean isPlaying();

    public abstract int getCurrentPosition();

    public abstract int getDuration();

    public abstract int getBufferPercentage();

    public abstract int getAudioSessionId();

    public abstract int getVideoWidth();

    public abstract int getVideoHeight();

    public abstract void setSpeed(float speed);

    public abstract void setVolume(float left, float right);

    public abstract void setLooping(boolean looping);
}
