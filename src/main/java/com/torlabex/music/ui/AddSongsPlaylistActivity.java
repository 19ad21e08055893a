/*
 * Screen for adding songs to the playlist given in the "playlistInfo" extra; it closes at once if
 * that extra is missing. The PlaylistCache entry for the playlist is looked up on open, the
 * PlaylistAdapter is handed the playlist and an empty list, and LoadPlaylistTask runs on
 * TaskExecutor. finish() removes that cache entry and unregisters its key from PlaylistRegistry.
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

import unnamed.AppUtils;
import unnamed.LoadPlaylistTask;
import unnamed.MusicBaseActivity;
import unnamed.PlaylistAdapter;
import unnamed.PlaylistCache;
import unnamed.PlaylistClickListener;
import unnamed.PlaylistRegistry;

public class AddSongsPlaylistActivity extends MusicBaseActivity {
    public static final int FLAGS_NONE = 0;
    public RecyclerView recyclerView;
    public View confirmButton;

    public PlayListInfo playlist;
    public PlaylistAdapter songAdapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(NPFog.d(2114790047));
        playlist = (PlayListInfo) getIntent().getSerializableExtra("playlistInfo");
        // A missing extra ends the activity before any view is looked up.
        if (null == playlist) {
            finish();
            return;
        }

        recyclerView = findViewById(NPFog.d(2114463372));
        confirmButton = findViewById(NPFog.d(2114463270));
        confirmButton.setOnClickListener(new PlaylistClickListener(this, 3));

        // The returned entry is discarded; finish() looks up the same entry for this playlist
        // again in order to remove it.
        PlaylistCache.get(playlist);

        setToolbarTitle(R.string.add_song_to_playlist);
        LinearLayoutManager lm = new LinearLayoutManager(this);
        lm.setOrientation(RecyclerView.VERTICAL);
        // Adapter mode 0 is used by this songs screen, while AddVideosPlaylistActivity builds the
        // same adapter with 1.
        songAdapter = new PlaylistAdapter(0);
        songAdapter.activity = this;
        songAdapter.items = new ArrayList<>();
        songAdapter.playlist = playlist;
        recyclerView.setLayoutManager(lm);
        recyclerView.setAdapter(songAdapter);
        // Loading starts only after the adapter is attached, running as LoadPlaylistTask action 8
        // through TaskExecutor instead of on the main thread.
        TaskExecutor.execute(new LoadPlaylistTask(this, 8), true);
    }

    @Override
    public final void finish() {
        super.finish();
        PlaylistCache playlistCache = PlaylistCache.get(playlist);
        // The static cache is keyed by the playlist id as a string, so this drops only this
        // playlist's entry.
        PlaylistCache.cache.remove(String.valueOf(playlistCache.info.id));
        // Ends the registration made under the entry's key, using the application context.
        PlaylistRegistry.getInstance().unregister(AppUtils.getApplication(), playlistCache.key);
    }
}
