/*
 * Shows up to 100 recently used items of the media type given in the intent extra, defaulting to
 * music. onCreate sets up an empty FileAdapter, then loads rows with queryRecent on a background
 * thread and hands them to the adapter on the UI thread. MusicRecentItemView also calls
 * queryRecent for its shorter strip.
 */
package com.torlabex.music.ui.song;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalmelia.lib.widget.RecyclerViewForEmpty;
import com.mp4mp3.R;
import com.torlabex.download.engine.db.MusicItemInfo;

import java.util.ArrayList;
import java.util.List;

import base.BaseActivity;
import db.MusicDb;
import rb.PlayHelper;
import s3.FileAdapter;
import si.AppUtils;
import si.BackgroundExecutor;

/**
 * The recently played items of one media type (extra "mediaType"): the library rows with the
 * newest update_time first. A tap plays the item within this list.
 */
public class RecentPlayActivity extends BaseActivity {
    private static final int MAX_ITEMS = 100;

    private FileAdapter adapter;
    private int mediaType;

    /** The items of mediaType that were used, newest first. */
    public static List<MusicItemInfo> queryRecent(Context context, int mediaType, int limit) {
        // Rows with an update_time of 0 are left out, and the media type is bound as an argument.
        // The limit is appended to the order clause, so a limit of 100 gives "update_time DESC
        // LIMIT 100".
        return MusicDb.queryMusicItemsOrdered(context, "media_type=? AND update_time>0",
                new String[]{String.valueOf(mediaType)}, "update_time DESC LIMIT " + limit);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.music_self_playlist_songs_activity);
        setToolbarTitle(R.string.recently_played);
        // A missing extra means music.
        mediaType = getIntent().getIntExtra("mediaType", MusicItemInfo.MEDIA_TYPE_MUSIC);

        RecyclerViewForEmpty recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FileAdapter(this, new ArrayList<>(), 0);
        // The queue is a copy of what the adapter holds at the moment of the tap.
        adapter.setOnItemClickListener((index, item) ->
                PlayHelper.play(this, item, () -> new ArrayList<>(adapter.getItems())));
        recyclerView.setAdapter(adapter);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_layout, null);
        ((TextView) emptyView.findViewById(R.id.emptyText)).setText(R.string.music_empty_list);
        recyclerView.setEmptyView(emptyView);

        BackgroundExecutor.execute(() -> {
            List<MusicItemInfo> items = queryRecent(getApplicationContext(), mediaType, MAX_ITEMS);
            AppUtils.runOnUiThread(() -> {
                // Results that arrive after the activity is destroyed are dropped.
                if (!isDestroyed()) {
                    adapter.setItems(items);
                }
            });
        }, true);
    }
}
