/*
 * Lists the items of a source playlist ("playlistInfo") so they can be selected into a target
 * playlist ("targetPlaylistInfo"); both extras are required. The click and secondary actions are
 * PlaylistItemAction objects bound to the target's PlaylistCache entry, and LoadPlaylistTask
 * action 9 loads the items in the background.
 */
package com.torlabex.music.ui;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlabex.download.engine.db.PlayListInfo;
import com.dalmelia.lib.uitls.TaskExecutor;

import java.util.ArrayList;

import np.NPFog;

import unnamed.LoadPlaylistTask;
import unnamed.MusicBaseActivity;
import unnamed.PlaylistCache;
import unnamed.PlaylistItemAction;
import unnamed.PlaylistItemsAdapter;

public class AddSongsPlaylistItemsActivity extends MusicBaseActivity {
    public static final int FLAGS_NONE = 0;
    public RecyclerView recyclerView;

    public PlaylistItemsAdapter songAdapter;
    public PlayListInfo playlist;
    public PlayListInfo targetPlaylist;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(NPFog.d(2114789715));
        playlist = (PlayListInfo) getIntent().getSerializableExtra("playlistInfo");
        if (null == playlist) {
            finish();
            return;
        }
        targetPlaylist = (PlayListInfo) getIntent().getSerializableExtra("targetPlaylistInfo");
        // Each extra is checked separately, so a missing target closes the screen just as a
        // missing source does.
        if (null == targetPlaylist) {
            finish();
            return;
        }

        recyclerView = findViewById(NPFog.d(2114463372));

        // The toolbar shows the source playlist's name, while selections are recorded against the
        // target.
        setToolbarTitle(playlist.name);
        PlaylistCache playlistCache = PlaylistCache.get(targetPlaylist);
        songAdapter = new PlaylistItemsAdapter(this, new ArrayList<>());
        // The adapter uses row type 0 for video playlists and 2 for all others.
        songAdapter.viewType = playlist.isVideoPlaylist() ? 0 : 2;
        songAdapter.selectable = true;
        // Codes 2 and 3 bind both actions to the target's cache entry, not the source's, so picks
        // land in the playlist being built.
        songAdapter.clickAction = new PlaylistItemAction(playlistCache, 2);
        songAdapter.secondaryAction = new PlaylistItemAction(playlistCache, 3);
        LinearLayoutManager lm = new LinearLayoutManager(this);
        lm.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(lm);
        recyclerView.setAdapter(songAdapter);

        TaskExecutor.execute(new LoadPlaylistTask(this, 9), true);
    }
}
