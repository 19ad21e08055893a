/*
 * Inflates its layout and binds the search button, then waits for setMetadata. setMetadata stores
 * the metadata and shows the button only when that metadata has a track. A click passes the stored
 * metadata to the lyric search screen.
 */
package com.galvalia.music.base.lyrics.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.galvalia.music.base.lyrics.ui.SearchLyricInputActivity;
import com.mp4mp3.R;

import butterknife.ButterKnife;
import w2.LyricMetadata;

/**
 * Shown while a track has no lyric; its button opens the lyric search for the track.
 */
public class LyricNotFoundView extends LinearLayout {
    /**
     * Filled by ButterKnife.bind in the constructor; null before that.
     */
    View mSearchBtn;

    private LyricMetadata mMetadata;

    public LyricNotFoundView(Context context) {
        this(context, null);
    }

    public LyricNotFoundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.lyric_not_found_view, this);
        ButterKnife.bind(this);
    }

    public void setMetadata(LyricMetadata metadata) {
        mMetadata = metadata;
        // Null metadata, or metadata without a track, hides the button entirely rather than
        // disabling it.
        mSearchBtn.setVisibility(metadata != null && metadata.hasTrack() ? VISIBLE : GONE);
    }

    /**
     * Does nothing until setMetadata has stored non-null metadata.
     */
    void onSearchBtnClicked() {
        if (mMetadata != null) {
            SearchLyricInputActivity.start(getContext(), mMetadata);
        }
    }
}
