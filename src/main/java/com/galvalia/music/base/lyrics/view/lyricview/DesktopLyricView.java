package com.galvalia.music.base.lyrics.view.lyricview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.galvalia.music.base.lyrics.view.LyricTicker;
import com.torlabex.download.engine.lyric.Lyric;

import w2.LyricMetadata;

/**
 * The one line of the desktop lyric window: the line at the current time, or the track while no
 * line is due or no lyric is known.
 */
public class DesktopLyricView extends AppCompatTextView {
    private final LyricTicker mTicker = new LyricTicker(this::updateTime);
    private Lyric mLyric;
    private String mTrackText;

    public DesktopLyricView(Context context) {
        this(context, null);
    }

    public DesktopLyricView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLyric(LyricMetadata metadata, Lyric lyric) {
        mLyric = lyric;
        mTrackText = metadata == null ? "" : TextUtils.isEmpty(metadata.artist) ? metadata.title
                : metadata.title + " - " + metadata.artist;
        setText(mTrackText);
        mTicker.follow(metadata);
    }

    public void updateTime(long position) {
        String line = mLyric == null ? null : mLyric.findShowLine(position);
        setText(TextUtils.isEmpty(line) ? mTrackText : line);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mTicker.stop();
    }
}
