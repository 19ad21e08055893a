// Stand-in for PlayerBase (com.kk.taurus, a modified fork that is not served): a decoder that hands
// on to android.media.MediaPlayer and reports its states as player events, with a progress tick
// every second while playing.
package com.kk.taurus.playerbase.player;

import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.kk.taurus.playerbase.event.OnPlayerEventListener;

/**
 * Each setDataSource releases the old MediaPlayer, builds a new one with the kept surface and
 * looping flag, and prepares it asynchronously. A start() that comes before preparation only
 * records the position; the prepared listener then seeks there, starts, and sends the start
 * events. One main-looper tick re-posts itself each second until release and sends progress only
 * while playing. Speed is applied only once prepared and on API 23 and later, and a player that
 * was not playing is paused again afterwards.
 */
public class AndroidMediaPlayer extends BaseInternalPlayer {
    private static final int TICK_MS = 1000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private MediaPlayer mPlayer;
    private boolean mPrepared;
    private int mStartPosition = -1;
    private int mBufferPercentage;
    private float mSpeed = 1f;
    private boolean mLooping;
    private Surface mSurface;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (mPlayer != null && isPlaying()) {
                Bundle bundle = new Bundle();
                bundle.putInt("int_arg1", getCurrentPosition());
                bundle.putInt("int_arg2", getDuration());
                bundle.putInt("int_arg3", mBufferPercentage);
                submitPlayerEvent(OnPlayerEventListener.EVENT_TIMER_UPDATE, bundle);
            }
            mHandler.postDelayed(this, TICK_MS);
        }
    };

    @Override
    public void setDataSource(String path) {
        release();
        mPlayer = new MediaPlayer();
        mPrepared = false;
        mBufferPercentage = 0;
        mPlayer.setLooping(mLooping);
        mPlayer.setSurface(mSurface);
        mPlayer.setOnPreparedListener(mp -> {
            mPrepared = true;
            submitPlayerEvent(OnPlayerEventListener.EVENT_PREPARED, null);
            applySpeed();
            if (mStartPosition >= 0) {
                if (mStartPosition > 0) {
                    mp.seekTo(mStartPosition);
                }
                mStartPosition = -1;
                mp.start();
                submitPlayerEvent(OnPlayerEventListener.EVENT_STARTED, null);
                submitPlayerEvent(OnPlayerEventListener.EVENT_RENDER_START, null);
            }
        });
        mPlayer.setOnCompletionListener(mp -> submitPlayerEvent(OnPlayerEventListener.EVENT_PLAY_COMPLETE, null));
        mPlayer.setOnBufferingUpdateListener((mp, percent) -> mBufferPercentage = percent);
        mPlayer.setOnSeekCompleteListener(mp -> submitPlayerEvent(OnPlayerEventListener.EVENT_SEEK_COMPLETE, null));
        mPlayer.setOnErrorListener((mp, what, extra) -> {
            Bundle bundle = new Bundle();
            bundle.putInt("int_arg1", what);
            bundle.putInt("int_arg2", extra);
            submitErrorEvent(what, bundle);
            return true;
        });
        try {
            mPlayer.setDataSource(path);
            submitPlayerEvent(OnPlayerEventListener.EVENT_DATA_SOURCE_SET, null);
            mPlayer.prepareAsync();
        } catch (Exception e) {
            Bundle bundle = new Bundle();
            bundle.putString("string_data", String.valueOf(e.getMessage()));
            submitErrorEvent(-1, bundle);
        }
        mHandler.removeCallbacks(mTick);
        mHandler.post(mTick);
    }

    @Override
    public void setSurface(Surface surface) {
        mSurface = surface;
        if (mPlayer != null) {
            mPlayer.setSurface(surface);
        }
    }

    @Override
    public void start(int msc) {
        if (mPlayer == null) {
            return;
        }
        if (!mPrepared) {
            mStartPosition = Math.max(0, msc);
            return;
        }
        if (msc > 0) {
            mPlayer.seekTo(msc);
        }
        mPlayer.start();
        submitPlayerEvent(OnPlayerEventListener.EVENT_STARTED, null);
    }

    @Override
    public void pause() {
        if (mPrepared && mPlayer.isPlaying()) {
            mPlayer.pause();
            submitPlayerEvent(OnPlayerEventListener.EVENT_PAUSED, null);
        }
    }

    @Override
    public void resume() {
        if (mPrepared && !mPlayer.isPlaying()) {
            mPlayer.start();
            submitPlayerEvent(OnPlayerEventListener.EVENT_RESUMED, null);
        }
    }

    @Override
    public void seekTo(int msc) {
        if (mPrepared) {
            submitPlayerEvent(OnPlayerEventListener.EVENT_SEEK_TO, null);
            mPlayer.seekTo(msc);
        } else if (mStartPosition >= 0) {
            mStartPosition = msc;
        }
    }

    @Override
    public void stop() {
        if (mPlayer != null && mPrepared) {
            mPlayer.stop();
            mPrepared = false;
            submitPlayerEvent(OnPlayerEventListener.EVENT_STOPPED, null);
        }
    }

    @Override
    public void reset() {
        if (mPlayer != null) {
            mPlayer.reset();
            mPrepared = false;
            submitPlayerEvent(OnPlayerEventListener.EVENT_RESET, null);
        }
    }

    @Override
    public void destroy() {
        release();
    }

    private void release() {
        mHandler.removeCallbacks(mTick);
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        mPrepared = false;
    }

    @Override
    public boolean isPlaying() {
        return mPlayer != null && mPrepared && mPlayer.isPlaying();
    }

    @Override
    public int getCurrentPosition() {
        return mPlayer != null && mPrepared ? mPlayer.getCurrentPosition() : 0;
    }

    @Override
    public int getDuration() {
        return mPlayer != null && mPrepared ? mPlayer.getDuration() : 0;
    }

    @Override
    public int getBufferPercentage() {
        return mBufferPercentage;
    }

    @Override
    public int getAudioSessionId() {
        return mPlayer != null ? mPlayer.getAudioSessionId() : 0;
    }

    @Override
    public int getVideoWidth() {
        return mPlayer != null && mPrepared ? mPlayer.getVideoWidth() : 0;
    }

    @Override
    public int getVideoHeight() {
        return mPlayer != null && mPrepared ? mPlayer.getVideoHeight() : 0;
    }

    @Override
    public void setSpeed(float speed) {
        mSpeed = speed;
        applySpeed();
    }

    private void applySpeed() {
        if (mPlayer != null && mPrepared && Build.VERSION.SDK_INT >= 23) {
            try {
                boolean playing = mPlayer.isPlaying();
                mPlayer.setPlaybackParams(new PlaybackParams().setSpeed(mSpeed));
                if (!playing) {
                    mPlayer.pause();
                }
            } catch (Exception ignore) {
            }
        }
    }

    @Override
    public void setVolume(float left, float right) {
        if (mPlayer != null) {
            mPlayer.setVolume(left, right);
        }
    }

    @Override
    public void setLooping(boolean looping) {
        mLooping = looping;
        if (mPlayer != null) {
            mPlayer.setLooping(looping);
        }
    }
}
