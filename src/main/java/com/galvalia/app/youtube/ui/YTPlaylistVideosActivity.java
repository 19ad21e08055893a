/*
 * Shows a playlist's header and a paged list of its videos. The playlist arrives as the
 * "ytPlaylist" extra, is marked saved, and is passed to both the header view and the adapter.
 * loadData asks YTApiEndpoints.fetchPlaylistVideos for the page after pageInfo and reports to a
 * PageDataCallback (code 25) that holds this activity. A refresh clears pageInfo and hasMore. The
 * activity lock keeps two loads from running at once.
 */
package com.galvalia.app.youtube.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvalia.app.youtube.api.model.YTPageData;
import com.galvalia.app.youtube.api.model.YTPlaylist;
import com.galvalia.app.youtube.api.request.YTApiEndpoints;
import com.galvalia.app.youtube.music.ui.view.YTStatusView;
import com.galvalia.app.youtube.ui.view.YTPlaylistHeaderView;
import com.mp4mp3.R;
import com.dalmelia.lib.logger.SLogger;

import java.util.ArrayList;

import unnamed.LoadMoreScrollListener;
import unnamed.PageDataCallback;
import unnamed.PlaylistRetryListener;
import unnamed.ShareDialog;
import unnamed.StringUtils;
import unnamed.ToolbarActivity;
import unnamed.VideoListAdapter;

public class YTPlaylistVideosActivity extends ToolbarActivity {

    public static final int defaultFlag;
    public RecyclerView recyclerView;
    public YTStatusView statusView;
    public VideoListAdapter adapter;
    public YTPlaylistHeaderView headerView;

    public boolean isLoading = false;
    public YTPageData.PageInfo pageInfo;
    public boolean hasMore = true;
    public YTPlaylist playlist;

    static {
        defaultFlag = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yt_playlist_videos);
        recyclerView = findViewById(R.id.recyclerview);
        statusView = findViewById(R.id.result_status_view);
        headerView = findViewById(R.id.header_view);

        playlist = (YTPlaylist) getIntent().getSerializableExtra("ytPlaylist");
        if (playlist == null) {
            finish();
            return;
        }

        setToolbarTitle(playlist.title);
        toolbar.setElevation(0);
        // The flag is set before headerView.update, so the header receives the playlist already
        // marked as saved.
        playlist.isSaved = true;
        headerView.update(playlist);

        LinearLayoutManager llm = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(llm);
        adapter = new VideoListAdapter(this, new ArrayList<>());
        adapter.playlist = playlist;
        recyclerView.setAdapter(adapter);
        // The first page is requested before the scroll listener is attached, so scrolling cannot
        // trigger a second load during setup.
        loadData(true);
        recyclerView.addOnScrollListener(new LoadMoreScrollListener(this, llm, 12));

        statusView.setOnRetryListener(new PlaylistRetryListener(this, 13));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.yt_playlist_videos, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        // Sharing is hidden for the liked and watch-later playlists and shown for every other
        // playlist.
        menu.findItem(R.id.menu_share).setVisible(
                !playlist.isLikedPlaylist() && !playlist.isWatchLaterPlaylist());
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (!TextUtils.isEmpty(playlist.playlistId)) {
            String url = StringUtils.concat("https://youtube.com/playlist?list=", playlist.playlistId);
            new ShareDialog(this, url).show();
        }
        return true;
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The field takes whatever the new intent carries, and a reload happens only when that
        // value is non-null.
        playlist = (YTPlaylist) intent.getSerializableExtra("ytPlaylist");
        if (playlist != null) {
            loadData(true);
        }
    }

    /**
     * A refresh resets paging before the busy check, so the fetch begins at the first page; a
     * pageInfo of null means no page has been read yet.
     */
    public final void loadData(boolean refresh) {
        if (refresh) {
            hasMore = true;
            pageInfo = null;
            statusView.showLoading();
        }

        // Locking on the activity makes the check and the set of isLoading one step, so
        // overlapping scroll events and retries start at most one request.
        synchronized (this) {
            if (isLoading) {
                return;
            }
            isLoading = true;
        }

        SLogger.d("Start to load more data");
        YTApiEndpoints.fetchPlaylistVideos(playlist,
                pageInfo, new PageDataCallback(25, this, refresh));
    }

}
