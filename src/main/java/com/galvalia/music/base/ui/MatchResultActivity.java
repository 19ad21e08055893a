/*
 * Feeds the serialized track list from the intent straight into a list adapter. A tap builds a
 * search keyword from the track and starts MusicSearchActivity with it.
 */
package com.galvalia.music.base.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mp4mp3.R;
import com.torlabex.download.engine.model.TSongInfo;

import java.util.List;

import adapters.PlaylistSongAdapter;
import base.BaseActivity;

/**
 * The songs that could not be converted (extra "failedItems"). A tap searches for the song by
 * hand.
 */
public class MatchResultActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.music_match_result_activity);
        setToolbarTitle(R.string.music_match_failed_title);

        // The extra is cast without a check, so it must be a serialized list of TSongInfo.
        @SuppressWarnings("unchecked")
        List<TSongInfo> failedItems = (List<TSongInfo>) getIntent().getSerializableExtra("failedItems");
        PlaylistSongAdapter adapter = new PlaylistSongAdapter(this, failedItems, false, "");
        adapter.setOnItemClickListener(this::searchSong);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    private void searchSong(TSongInfo song) {
        Intent intent = new Intent(this, MusicSearchActivity.class);
        // The keyword is the track name alone when there is no artist, otherwise track then artist
        // with a space: "Song" by "Band" searches "Song Band".
        intent.putExtra("keyword", song.artistName == null ? song.trackName : song.trackName + " " + song.artistName);
        intent.putExtra("targetIndex", 1);
        startActivity(intent);
    }
}
