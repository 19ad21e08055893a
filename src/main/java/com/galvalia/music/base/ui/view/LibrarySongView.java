/*
 * Shows how many library songs a list holds and their track names joined by commas, and hides
 * itself when there are none. updateData replaces the held list and redraws. getItems returns that
 * same list, which is never null.
 */
package com.galvalia.music.base.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mp4mp3.R;
import com.torlabex.download.engine.db.MusicItemInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The songs of a list that are already in the library: their count and their tracks. It hides
 * itself while there are none.
 */
public class LibrarySongView extends LinearLayout {
    private final TextView mCountTV;
    private final TextView mTracksTV;
    private List<MusicItemInfo> mItems = new ArrayList<>();

    public LibrarySongView(Context context) {
        this(context, null);
    }

    public LibrarySongView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.music_library_song_view, this);
        mCountTV = findViewById(R.id.count_tv);
        mTracksTV = findViewById(R.id.tracks_tv);
        // Stays hidden until updateData receives at least one song.
        setVisibility(GONE);
    }

    public void updateData(List<MusicItemInfo> items) {
        mItems = items == null ? new ArrayList<>() : items;
        // Null and empty input both end here. The view is hidden, and the old texts stay in place.
        if (mItems.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        List<String> tracks = new ArrayList<>();
        for (MusicItemInfo item : mItems) {
            tracks.add(item.getTrack());
        }
        // The plural form is chosen by the count, and the count also fills the number, e.g. 1
        // gives the singular string and 3 gives the plural string with 3.
        mCountTV.setText(getResources().getQuantityString(R.plurals.music_library_song_count, mItems.size(), mItems.size()));
        // Tracks appear in list order, e.g. "A, B, C".
        mTracksTV.setText(TextUtils.join(", ", tracks));
        setVisibility(VISIBLE);
    }

    public List<MusicItemInfo> getItems() {
        return mItems;
    }
}
