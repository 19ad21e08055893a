/*
 * Wraps an LrcView and keeps it in step with the shared MediaPlayer. Parse results set the lyric
 * text, and progress callbacks move the lyric to the current time. It listens only while attached
 * to a window.
 */
package com.galvalia.music.base.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.galvalia.music.base.lyrics.view.LrcView;
import com.torlabex.download.engine.db.MusicItemInfo;
import com.torlabex.download.engine.model.BaseSourceInfo;
import com.torlabex.download.engine.player.MediaPlayer;

import playback.PlayParseListener;
import playback.PlaybackListener;

/**
 * The player page's lyric view: the current song's lyric, its line following the playback
 * position, on the page's main colour.
 */
public class LyricPlayView extends FrameLayout implements PlaybackListener, PlayParseListener {
    private final LrcView mLrcView;

    public LyricPlayView(Context context) {
        this(context, null);
    }

    public LyricPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLrcView = new LrcView(context);
        // The lyric view fills this frame, so the background set by setMainColor shows behind it.
        addView(mLrcView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnTapListener(LrcView.OnTapListener listener) {
        mLrcView.setOnTapListener(listener);
    }

    /**
     * Only the colour is used; the bitmap is accepted but ignored.
     */
    public void setMainColor(int color, Bitmap bitmap) {
        setBackgroundColor(color);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        MediaPlayer.getInstance().addPlaybackListener(this);
        MediaPlayer.getInstance().addParseListener(this);
        // The listeners only hear later parses, so the song already loaded is pushed once by hand.
        // Without this the view would stay empty until the next song.
        onParseSuccess(MediaPlayer.getInstance().getCurrentMusic());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        MediaPlayer.getInstance().removePlaybackListener(this);
        // Both listeners are removed, so a detached view stops getting player callbacks.
        MediaPlayer.getInstance().removeParseListener(this);
    }

    @Override
    public void onParseSuccess(MusicItemInfo info) {
        // With no current song, the lyric is cleared by passing null.
        mLrcView.setLyric(info == null ? null : info.lyric);
    }

    @Override
    public void onPlayProgress(BaseSourceInfo sourceInfo, int currentTime, int duration, int bufferPercentage) {
        // currentTime is handed on as the player reports it; duration and buffer are not used.
        mLrcView.updateTime(currentTime);
    }
}
