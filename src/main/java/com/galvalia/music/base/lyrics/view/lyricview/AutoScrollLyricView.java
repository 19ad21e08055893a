/*
 * Pairs an LrcView with a LyricTicker that calls this view's updateTime. follow hands the ticker a
 * new report, and detaching from the window stops the ticker.
 */
package com.galvalia.music.base.lyrics.view.lyricview;

import android.content.Context;
import android.util.AttributeSet;

import com.galvalia.music.base.lyrics.view.LrcView;
import com.galvalia.music.base.lyrics.view.LyricTicker;

import w2.LyricMetadata;

/**
 * A lyric that scrolls along with the reported track while it plays.
 */
public class AutoScrollLyricView extends LrcView {
    /**
     * The method reference drives LrcView.updateTime on the main thread.
     */
    private final LyricTicker mTicker = new LyricTicker(this::updateTime);

    public AutoScrollLyricView(Context context) {
        this(context, null);
    }

    public AutoScrollLyricView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void follow(LyricMetadata metadata) {
        mTicker.follow(metadata);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes pending posts so the ticker stops calling back into a detached view.
        mTicker.stop();
    }
}
