/*
 * Pages through the songs of a playlist identified by its thirdPlaylistId so the user can pick
 * them into a local target playlist. The stored PlayListInfo is copied into a YTMPlaylist request
 * and fetched through MusicPlaylistApi one page at a time. pageInfo carries the cursor, and
 * LoadCallback (code 0) receives each result together with the refresh flag. A scroll listener and
 * the status view's retry listener both lead back to this activity, and the loading flag keeps at
 * most one request in flight.
 */
package com.torlabex.music.ui;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvalia.app.youtube.api.model.YTMPlaylist;
import com.galvalia.app.youtube.api.model.YTPageData;
import com.galvalia.music.base.ui.view.MusicStatusView;
import com.torlabex.download.engine.db.PlayListInfo;
import com.dalmelia.lib.logger.SLogger;

import java.util.ArrayList;

import np.NPFog;

import unnamed.LoadCallback;
import unnamed.LoadMoreScrollListener;
import unnamed.MusicBaseActivity;
import unnamed.MusicPlaylistApi;
import unnamed.PlaylistCache;
import unnamed.PlaylistItemAction;
import unnamed.PlaylistItemsAdapter;
import unnamed.RetryClickListener;

public class AddSongsThirdPlaylistItemsActivity extends MusicBaseActivity {
    public static final int FLAGS_NONE = 0;
    public RecyclerView recyclerView;
    public MusicStatusView statusView;

    public PlaylistItemsAdapter songAdapter;
    public PlayListInfo playlist;
    public PlayListInfo targetPlaylist;

    /**
     * Cursor for the next page request; a refresh sets it to null so the fetch starts from the
     * first page.
     */
    public YTPageData.PageInfo pageInfo;

    /**
     * Tested and set inside synchronized(this) in loadMore; nothing in this class clears it.
     */
    public boolean loading = false;
    /**
     * Reset to true on every refresh.
     */
    public boolean hasMore = true;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(NPFog.d(2114789673));
        playlist = (PlayListInfo) getIntent().getSerializableExtra("playlistInfo");
        if (null == playlist) {
            finish();
            return;
        }
        targetPlaylist = (PlayListInfo) getIntent().getSerializableExtra("targetPlaylistInfo");
        if (null == targetPlaylist) {
            finish();
            return;
        }

        recyclerView = findViewById(NPFog.d(2114463372));
        statusView = findViewById(NPFog.d(2114463199));

        setToolbarTitle(playlist.name);
        // The actions use codes 4 and 5 on the target's cache entry, so selections go to the
        // target playlist.
        PlaylistCache playlistCache = PlaylistCache.get(targetPlaylist);
        songAdapter = new PlaylistItemsAdapter(this, new ArrayList<>());
        songAdapter.selectable = true;
        songAdapter.clickAction = new PlaylistItemAction(playlistCache, 4);
        songAdapter.secondaryAction = new PlaylistItemAction(playlistCache, 5);
        LinearLayoutManager lm = new LinearLayoutManager(this);
        lm.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(lm);
        recyclerView.setAdapter(songAdapter);

        recyclerView.addOnScrollListener(new LoadMoreScrollListener(this, 0));
        statusView.setOnRetryListener(new RetryClickListener(this, 1));

        // The first load is a refresh: it clears the cursor and shows the loading state.
        loadMore(true);
    }

    public final void loadMore(boolean refresh) {
        // The refresh reset happens before the busy check, and the status view shows loading only
        // if it has been looked up.
        if (refresh) {
            pageInfo = null;
            hasMore = true;
            if (null != statusView) {
                statusView.showLoading();
            }
        }

        // The check and the set happen under one lock so that two callers cannot both start a
        // fetch. A caller that finds a load running returns without queuing anything.
        synchronized (this) {
            if (loading)
                return;

            loading = true;
        }

        SLogger.d("Start to load more data - playlist songs");
        PlayListInfo dbPlaylist = playlist;
        // This local shadows the field of the same name, so from here on playlist means the
        // request object and dbPlaylist means the stored one.
        YTMPlaylist playlist = new YTMPlaylist();
        playlist.apiSource = dbPlaylist.getApiSource();
        playlist.browseId = dbPlaylist.thirdPlaylistId;
        playlist.isAlbum = dbPlaylist.isAlbum;
        playlist.name = dbPlaylist.name;
        playlist.artwork = dbPlaylist.artworkUrl;
        // The stored description is copied into the request's title field, and the name goes into
        // name.
        playlist.title = dbPlaylist.description;
        // On a refresh pageInfo is null, so the first page is asked for. The refresh flag travels
        // with LoadCallback so the callback knows which kind of load this was.
        MusicPlaylistApi.fetchPlaylistSongs(playlist, pageInfo, new LoadCallback(0, this, refresh));
    }
}
