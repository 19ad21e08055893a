/*
 * Screen for adding videos to the playlist given in the "playlistInfo" extra; it closes at once if
 * that extra is missing. A PlaylistAdapter in mode 1 is handed the playlist and an empty list, and
 * LoadPlaylistTask action 11 runs on TaskExecutor. finish() removes the playlist's PlaylistCache
 * entry and unregisters its key from PlaylistRegistry.
 */
package com.torlabex.music.ui;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mp4mp3.R;
import com.torlabex.download.engine.db.PlayListInfo;
import com.dalmelia.lib.uitls.TaskExecutor;

import java.util.ArrayList;

import np.NPFog;

import unnamed.LoadPlaylistTask;
import unnamed.MusicBaseActivity;
import unnamed.PlaylistAdapter;
import unnamed.PlaylistCache;
import unnamed.PlaylistClickListener;
import unnamed.PlaylistRegistry;
import unnamed.AppUtils;

public class AddVideosPlaylistActivity extends MusicBaseActivity {
    public static final int FLAGS_NONE = 0;
    public RecyclerView recyclerView;
    public View addButton;

    public PlayListInfo playlist;
    public PlaylistAdapter videoAdapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(NPFog.d(2114789672));
        playlist = (PlayListInfo) getIntent().getSerializableExtra("playlistInfo");
        // A missing extra ends the activity before any view lookup or adapter setup.
        if (null == playlist) {
            finish();
            return;
        }

        recyclerView = findViewById(NPFog.d(2114463372));
        addButton = findViewById(NPFog.d(2114463270));
        // The add button shares PlaylistClickListener with the songs screen but uses action code 4
        // instead of 3.
        addButton.setOnClickListener(new PlaylistClickListener(this, 4));

        setToolbarTitle(R.string.add_video_to_playlist);
        LinearLayoutManager lm = new LinearLayoutManager(this);
        lm.setOrientation(RecyclerView.VERTICAL);
        // Mode 1 here; the songs screen passes 0 to the same adapter.
        videoAdapter = new PlaylistAdapter(1);
        videoAdapter.activity = this;
        videoAdapter.items = new ArrayList<>();
        videoAdapter.playlist = playlist;
        recyclerView.setLayoutManager(lm);
        recyclerView.setAdapter(videoAdapter);
        // Loading starts only after the adapter is attached, running as LoadPlaylistTask action 11
        // through TaskExecutor.
        TaskExecutor.execute(new LoadPlaylistTask(this, 11), true);
    }

    @Override
    public final void finish() {
        super.finish();

        PlaylistCache playlistCache = PlaylistCache.get(playlist);
        // The cache is keyed by the playlist id as a string, so only this playlist's entry is
        // dropped.
        PlaylistCache.cache.remove(String.valueOf(playlistCache.info.id));
        // Ends the registration under the entry's key, using the application context.
        PlaylistRegistry.getInstance().unregister(AppUtils.getApplication(), playlistCache.key);
    }
}
