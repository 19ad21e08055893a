package com.galvalia.music.base.lyrics.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.galvalia.music.base.lyrics.view.lyricview.SubPLyricContentView;
import com.mp4mp3.R;
import com.torlabex.download.engine.lyric.Lyric;

import butterknife.ButterKnife;
import w2.LyricMetadata;

/**
 * The whole lyric of the reported track, on a full screen.
 */
public class FullLyricView extends FrameLayout {
    SubPLyricContentView mLyricView;

    public FullLyricView(Context context) {
        this(context, null);
    }

    public FullLyricView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Bound inside the inflated content: this view may carry the same id as its lyric.
        View content = LayoutInflater.from(context).inflate(R.layout.lyric_full_view, this, false);
        addView(content);
        ButterKnife.bind(this, content);
    }

    public Lyric setMetadata(LyricMetadata metadata) {
        return mLyricView.setMetadata(metadata);
    }
}
