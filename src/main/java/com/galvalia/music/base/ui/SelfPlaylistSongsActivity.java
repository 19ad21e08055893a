/*
 * Lists the songs of the playlist passed as the "playListInfo" extra in a RecyclerView, with an
 * empty view when there are none. Songs are loaded off the main thread by the playlist itself and
 * handed to the adapter on the UI thread. They are reloaded on every resume, so edits made
 * elsewhere show up when the user returns. onPlaylistUpdated swaps the playlist object, so the
 * title and the next load use the saved version.
 */
package com.galvalia.music.base.ui;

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

import adapters.MusicItemAdapter;
import base.BaseActivity;
import playlist.PlaylistInfo;
import util.AppUtils;
import util.BackgroundExecutor;

/**
 * The songs of a library list (extra "playListInfo"). Subclasses may give another layout with
 * the same views.
 */
public class SelfPlaylistSongsActivity extends BaseActivity {
    protected PlaylistInfo playlistInfo;
    protected RecyclerViewForEmpty mRecyclerView;
    protected MusicItemAdapter adapter;

    /**
     * Subclasses override this to give a layout that still holds R.id.recycler_view.
     */
    public int getLayoutId() {
        return R.layout.music_self_playlist_songs_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());

        // Without the extra there is nothing to list, so the activity finishes before any view is
        // set up.
        playlistInfo = (PlaylistInfo) getIntent().getSerializableExtra("playListInfo");
        if (playlistInfo == null) {
            finish();
            return;
        }
        setToolbarTitle(playlistInfo.name);

        mRecyclerView = findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts with an empty list; loadSongs fills it later.
        adapter = new MusicItemAdapter(this, new ArrayList<>(), MusicItemInfo.MEDIA_TYPE_MUSIC);
        mRecyclerView.setAdapter(adapter);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_layout, null);
        ((TextView) emptyView.findViewById(R.id.emptyText)).setText(R.string.music_no_songs);
        mRecyclerView.setEmptyView(emptyView);
        // onResume also loads right after this, so the first visit loads twice.
        loadSongs();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume still runs after finish() in onCreate, so these nulls mark an activity that
        // never set itself up.
        if (playlistInfo != null && adapter != null) {
            loadSongs();
        }
    }

    /** Shows the playlist as its editor saved it. */
    public void onPlaylistUpdated(com.torlabex.download.engine.db.PlayListInfo playListInfo) {
        // Only the title is refreshed here; the songs follow on the next loadSongs, such as the
        // one in onResume.
        playlistInfo = PlaylistInfo.of(playListInfo);
        setToolbarTitle(playlistInfo.name);
    }

    protected void loadSongs() {
        BackgroundExecutor.execute(() -> {
            List<MusicItemInfo> songs = playlistInfo.loadSongs(getApplicationContext());
            AppUtils.runOnUiThread(() -> {
                // The load can end after the activity is gone, so the result is dropped rather
                // than given to a dead adapter.
                if (!isDestroyed()) {
                    adapter.setData(songs);
                }
            });
        });
    }
}
