/*
 * Inflates a layout holding an auto-scrolling lyric and a not-found view, and shows exactly one of
 * them. setMetadata looks the track's lyric up in LyricStore. When a lyric is found, it refreshes
 * the translation, loads the lyric and starts following the track. When none is found, it hands
 * the metadata to the not-found view so the search can open.
 */
package com.galvalia.music.base.lyrics.view.lyricview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.galvalia.music.base.lyrics.LyricStore;
import com.galvalia.music.base.lyrics.request.LyricTranslateHelper;
import com.galvalia.music.base.lyrics.view.LyricNotFoundView;
import com.mp4mp3.R;
import com.torlabex.download.engine.lyric.Lyric;

import butterknife.ButterKnife;
import w2.LyricMetadata;

/**
 * The lyric of a reported track, scrolling with it, or the not-found view when none was chosen.
 */
public class SubPLyricContentView extends FrameLayout {
    AutoScrollLyricView mAutoScrollLyricView;
    LyricNotFoundView mLyricNotFoundView;

    public SubPLyricContentView(Context context) {
        this(context, null);
    }

    public SubPLyricContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.lyric_sub_content_view, this);
        ButterKnife.bind(this);
    }

    /**
     * The lyric shown, null while none.
     */
    public Lyric setMetadata(LyricMetadata metadata) {
        Lyric lyric = LyricStore.get(metadata);
        if (lyric == null) {
            mAutoScrollLyricView.setVisibility(GONE);
            mLyricNotFoundView.setVisibility(VISIBLE);
            // Lets the not-found view show or hide its search button for this track.
            mLyricNotFoundView.setMetadata(metadata);
            return null;
        }
        // Rows read translations only while setLyric builds them, so a translation that arrives
        // after this point appears only on a later setLyric.
        LyricTranslateHelper.refreshTranslation(metadata, lyric);
        mLyricNotFoundView.setVisibility(GONE);
        mAutoScrollLyricView.setVisibility(VISIBLE);
        // setLyric first resets the highlight to -1. The follow call after it then updates at
        // once, highlighting the current line without waiting a tick.
        mAutoScrollLyricView.setLyric(lyric);
        mAutoScrollLyricView.follow(metadata);
        return lyric;
    }
}
