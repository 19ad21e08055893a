/*
 * Shows the songs of the playlist or album passed in the "playlistInfo" extra, under a collapsing
 * header, with a share action. onCreate wires the toolbar, header and an initially empty
 * PlaylistSongAdapter, then loadPlaylist fetches the full playlist through TPlaylistApi. Its
 * callback copies songs, like count and a missing artist into the shared playlistInfo, then moves
 * to the main thread to fill the list and header. The collapsing title, share screen and song
 * clicks all read that same playlistInfo. The load callbacks first check mRecyclerView for null,
 * since unbinding clears the view fields.
 */
package com.galvalia.music.base.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.galvalia.music.base.thirdapi.TApiListener;
import com.galvalia.music.base.ui.view.ThirdPlaylistHeaderView;
import com.galvalia.music.base.util.ColorUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.torlabex.download.engine.db.AlbumInfo;
import com.torlabex.download.engine.model.TPlaylistInfo;
import com.torlabex.download.engine.model.TSongInfo;
import com.torlabex.whatsapp.sticker.dialog.ReportErrorDialog;
import com.dalmelia.lib.widget.RecyclerViewForEmpty;

import navigation.PlaylistNavigator;

import base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import share.SharePlaylistInfo;

import tracker.ActivityTracker;

import logging.Logger;

import api.TPlaylistApi;

import res.AnimRes;
import res.LayoutIds;
import res.MenuRes;
import res.StringIds;

import toast.ToastUtils;

import adapter.PlaylistSongAdapter;

import utils.AppUtils;

public class ThirdPlaylistSongsActivity extends BaseActivity {

    @BindView
    protected RecyclerViewForEmpty mRecyclerView;

    @BindView
    ViewGroup mProgressBarVG;

    @BindView
    ThirdPlaylistHeaderView mMusicHeaderView;

    @BindView
    CollapsingToolbarLayout mCollapsingToolbarLayout;

    @BindView
    Toolbar mCustomToolbar;

    @BindView
    AppBarLayout mAppBarLayout;

    private TPlaylistInfo playlistInfo;

    private PlaylistSongAdapter songAdapter;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(MenuRes.OPTIONS_MENU, menu);
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.THIRD_PLAYLIST_SONGS);

        playlistInfo = (TPlaylistInfo) getIntent().getSerializableExtra("playlistInfo");
        // Without the extra there is nothing to load, so the activity closes before any view is
        // wired.
        if (playlistInfo == null) {
            finish();
            return;
        }
        Logger.info("load third songs, thirdId: " + playlistInfo.thirdId + ", type: " + playlistInfo.playlistType);
        mCustomToolbar.setNavigationOnClickListener(view -> {
            onNavigationClicked(view);
        });
        mCustomToolbar.inflateMenu(MenuRes.TOOLBAR_MENU);
        // onMenuItemClicked ignores which item was tapped; every toolbar menu item shares the
        // playlist.
        mCustomToolbar.setOnMenuItemClickListener(item -> {
            return onMenuItemClicked(item);
        });

        // Show the playlist name only while the app bar is fully collapsed
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // titleVisible starts true, so the first offset that is not fully collapsed blanks the
            // title once; -1 marks the scroll range as not yet read.
            boolean titleVisible = true;
            int totalScrollRange = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (totalScrollRange == -1) {
                    // The range is read on the first callback and then cached, so later changes to
                    // it are not seen.
                    totalScrollRange = appBarLayout.getTotalScrollRange();
                }
                // verticalOffset runs from 0 when expanded down to minus the range; with a range
                // of 400, an offset of -400 sums to 0, the collapsed state.
                if (totalScrollRange + verticalOffset == 0) {
                    mCollapsingToolbarLayout.setTitle(playlistInfo.name);
                    titleVisible = true;
                } else if (titleVisible) {
                    // Blanked only once per expansion thanks to titleVisible, while the name is
                    // set again on every collapsed callback.
                    mCollapsingToolbarLayout.setTitle(" ");
                    titleVisible = false;
                }
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        // The list starts empty; showSongs fills it once the fetch succeeds.
        songAdapter = new PlaylistSongAdapter(this, new ArrayList<>(), playlistInfo.playlistType.equals("album"), playlistInfo.name);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(songAdapter);
        mMusicHeaderView.setOnMainColorChangedListener((mainColor, bitmap) -> {
            onMainColorChanged(mainColor, bitmap);
        });
        // The header gets the passed-in info now and the loaded songs later through
        // onLoadSongsCompleted.
        mMusicHeaderView.updateInfo(playlistInfo);
        songAdapter.setOnSongClickListener(songInfo -> {
            onSongClicked(songInfo);
        });
        loadPlaylist();
    }

    @Override
    protected boolean isImmersiveMode() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both checks cover an onCreate that finished early before creating the adapter.
        if (songAdapter != null && mRecyclerView != null) {
            songAdapter.onDetachedFromRecyclerView(mRecyclerView);
        }
    }

    @Override
    protected boolean isBottomPlayerVisible() {
        return false;
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    private void showLoadError() {
        ToastUtils.makeErrorToast(getActivityContext(), StringIds.LOAD_ERROR).show();
        // The report dialog appears only when the network is up; an offline failure shows just the
        // toast.
        if (AppUtils.isNetworkAvailable(this)) {
            new ReportErrorDialog(this).show();
        }
    }

    private void showProgressBar() {
        if (mProgressBarVG != null) {
            mProgressBarVG.setVisibility(View.VISIBLE);
        }
    }

    private void hideProgressBar() {
        if (mProgressBarVG != null) {
            mProgressBarVG.setVisibility(View.GONE);
        }
    }

    private void onNavigationClicked(View view) {
        finish();
    }

    private boolean onMenuItemClicked(MenuItem menuItem) {
        sharePlaylist();
        return true;
    }

    private void sharePlaylist() {
        // Sharing needs the header's artwork URL; until the header has one, only a toast appears.
        if (TextUtils.isEmpty(mMusicHeaderView.getArtworkUrl())) {
            ToastUtils.makeInfoToast(this.getActivityContext(), StringIds.NO_ARTWORK_ERROR).show();
            return;
        }
        String title = getString(StringIds.SHARE_PLAYLIST);
        // The title defaults to the playlist text; "album" and "top_song" replace it.
        if (playlistInfo.playlistType.equals("album")) {
            title = getString(StringIds.SHARE_ALBUM);
        } else if (playlistInfo.playlistType.equals("top_song")) {
            title = getString(StringIds.SHARE_TOP_SONGS);
        }
        Intent intent = new Intent(getActivityContext(), SharePlaylistActivity.class);
        intent.putExtra("artworkUrl", mMusicHeaderView.getArtworkUrl());
        intent.putExtra("title", title);
        // It shares the songs now in the adapter, which are none before the load completes.
        intent.putExtra("shareProvider", new SharePlaylistInfo(playlistInfo, songAdapter.getSongs()));
        getActivityContext().startActivity(intent);
        Activity activity = ActivityTracker.getInstance().getTopActivity();
        if (activity != null) {
            // The slide-in is applied to whatever activity ActivityTracker reports on top after
            // startActivity.
            activity.overridePendingTransition(AnimRes.SLIDE_IN, 0);
        }
    }

    private void onMainColorChanged(int mainColor, Bitmap artwork) {
        mMusicHeaderView.setBackground(ColorUtils.createColorDrawable(mainColor));
    }

    private void onSongClicked(TSongInfo songInfo) {
        // The clicked song itself is ignored; the whole playlist's detail opens.
        openPlaylistDetail(playlistInfo);
    }

    private void openPlaylistDetail(TPlaylistInfo playlistInfo) {
        // These are two separate checks, so any type other than "album" or "playlist", such as
        // "top_song", opens nothing.
        if ("album".equals(playlistInfo.playlistType)) {
            PlaylistNavigator.navigateToAlbum(this, AlbumInfo.valueOf(playlistInfo));
        }
        if ("playlist".equals(playlistInfo.playlistType)) {
            PlaylistNavigator.navigateToPlaylist(this, this.playlistInfo);
        }
    }

    private void loadPlaylist() {
        showProgressBar();
        TPlaylistApi.fetchPlaylist(playlistInfo, new TApiListener<TPlaylistInfo>() {

            private void onLoadSucceeded(TPlaylistInfo tPlaylistInfo) {
                // A callback arriving after the views were unbound is dropped.
                if (mRecyclerView == null) {
                    return;
                }
                showSongs(tPlaylistInfo.songInfoList);
                mMusicHeaderView.onLoadSongsCompleted(playlistInfo, tPlaylistInfo.songInfoList);
                hideProgressBar();
            }

            private void onLoadFailed() {
                if (mRecyclerView == null) {
                    return;
                }
                showLoadError();
                hideProgressBar();
            }

            @Override
            public void onSuccess(TPlaylistInfo tPlaylistInfo) {
                // This runs on the callback's thread and changes the shared playlistInfo before
                // the UI work moves to the main thread; an artist already known is kept.
                playlistInfo.songInfoList = tPlaylistInfo.songInfoList;
                playlistInfo.likeCount = tPlaylistInfo.likeCount;
                if (playlistInfo.artistInfo == null) {
                    playlistInfo.artistInfo = tPlaylistInfo.artistInfo;
                }
                AppUtils.runOnMainThread(() -> onLoadSucceeded(tPlaylistInfo));
            }

            @Override
            public void onError(String url, int code, String errorString) {
                Logger.error("request error, error: " + errorString);
                AppUtils.runOnMainThread(() -> onLoadFailed());
            }
        });
    }

    private void showSongs(List<TSongInfo> songs) {
        // The empty view is set only after a successful load, so no empty placeholder shows while
        // loading or after a failure.
        mRecyclerView.setEmptyView(LayoutInflater.from(this).inflate(LayoutIds.EMPTY_VIEW, null));
        songAdapter.setSongs(songs);
    }
}
