/*
 * Shows the playlist tab, which has three parts. The first is a non-scrolling list: three built-in
 * entries (favorites, offline or local music, most played), then the stored playlists, then
 * trailing rows. The other two are a recent-items view and a storage-permission prompt. The list
 * starts with the built-in entries without counts. After that, onResume and each playlist-changed
 * broadcast rebuild the full list on a background thread and hand it to the adapter on the UI
 * thread.
 */
package com.torlabex.music.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ad.R;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.common.util.CollectionUtils;
import com.torlabex.download.engine.db.MusicItemInfo;
import com.torlabex.music.ui.view.MusicRecentItemView;

import bd.PlaylistAdapter;

import gb.PlaylistItem;
import gb.PlaylistManager;
import gb.PlaylistType;
import gb.ReceiverAction;
import gb.ReceiverFilters;

import ij.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import lb.PlaylistSource;
import lb.PlaylistSourceFactory;

import ne.EventBusHelper;
import re.AppContext;

import si.AppUtils;
import si.BackgroundExecutor;
import si.PermissionUtils;
import si.ReceiverManager;

public class PlaylistTabFragment extends BaseFragment {
    @BindView
    RecyclerView mRecyclerView;

    @BindView
    MusicRecentItemView mMusicRecentItemView;

    @BindView
    View mPermissionVG;

    private PlaylistAdapter adapter;
    /**
     * A single instance, so that onDestroy passes the same object to unregister that onCreate
     * registered.
     */
    private Runnable refreshRunnable = () -> refresh();

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_playlist_tab, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Vertical scrolling is disabled on this layout manager, so the RecyclerView never scrolls
        // its rows itself.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        // Seeds the list with the three built-in entries without counts, so it is not empty before
        // the first background load. Building them this way only reads resources and settings,
        // with no source queries.
        adapter = new PlaylistAdapter(getContext(), buildSpecialItems(false));
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(adapter);

        // The recent-items view's see-all link is hidden on this tab.
        mMusicRecentItemView.hideSeeAllView();
    }

    private void refresh() {
        reloadItems();
    }

    /**
     * Building the full list queries the playlist sources, so it runs off the UI thread.
     * loadItemsAsync posts the result back.
     */
    private void reloadItems() {
        BackgroundExecutor.execute(() -> {
            loadItemsAsync();
        }, true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusHelper.register(this);
        // refreshRunnable, the same object passed to unregister in onDestroy, reruns the load when
        // a playlist-changed broadcast arrives.
        ReceiverManager.getInstance().register(getContext(), refreshRunnable, 200L, ReceiverAction.ACTION_PLAYLIST_CHANGED, ReceiverFilters.DEFAULT);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
        ReceiverManager.getInstance().unregister(getContext(), refreshRunnable);

        // Null-checked because unbind in the binding class clears this field.
        if (mMusicRecentItemView != null) {
            mMusicRecentItemView.onDestroy();
        }
    }

    @OnClick
    public void onRequestPermissionClicked() {
        Intent intent = new Intent(getContext(), StoragePermissionActivity.class);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked again on every resume, so the prompt disappears once storage permission has been
        // granted and the user returns.
        mPermissionVG.setVisibility(PermissionUtils.hasStoragePermission(getContext()) ? View.GONE : View.VISIBLE);
        reloadItems();
    }

    /**
     * Rows come in this order: the three built-in entries with counts, the stored playlists, an id
     * -100 row unless premium, and an id -101 row last. For example, two stored playlists give
     * seven rows for a non-premium user and six for a premium one.
     */
    private List<PlaylistItem> buildAllItems() {
        List<PlaylistItem> playlistItems = PlaylistManager.getAllPlaylists(getContext(), null, null);

        List<PlaylistItem> allItems = buildSpecialItems(true);
        // Inserting at index 0 puts the built-in entries ahead of the stored playlists in the list
        // that getAllPlaylists returned.
        playlistItems.addAll(0, allItems);

        if (!AppContext.getInstance().isPremium()) {
            PlaylistItem advertisementItem = new PlaylistItem();
            advertisementItem.id = -100L;
            playlistItems.add(advertisementItem);
        }

        PlaylistItem buttonItem = new PlaylistItem();
        buttonItem.id = -101L;
        playlistItems.add(buttonItem);

        return playlistItems;
    }

    /**
     * When withCount is false, only type, title and id are set. When it is true, each entry also
     * asks the PlaylistSource for its type for a count. All three entries share id -1, so only
     * type tells them apart.
     */
    private List<PlaylistItem> buildSpecialItems(boolean withCount) {
        List<PlaylistItem> items = new ArrayList<>();
        PlaylistItem favoriteMusic = new PlaylistItem();
        favoriteMusic.id = -1L;
        favoriteMusic.type = PlaylistType.FAVORITE_MUSIC;
        favoriteMusic.title = getContext().getString(R.string.favorite_music);
        if (withCount) {
            PlaylistSource source = PlaylistSourceFactory.getSource(favoriteMusic.type);
            favoriteMusic.count = source.getCount(getContext(), 0L);
        }
        items.add(favoriteMusic);

        PlaylistItem offlineMusic = new PlaylistItem();
        offlineMusic.id = -1L;
        offlineMusic.type = PlaylistType.OFFLINE_MUSIC;
        // This title depends on the local-music mode setting, which is read each time the items
        // are built.
        offlineMusic.title = getContext().getString(AppContext.getInstance().isLocalMusicMode() ? R.string.local_music_title : R.string.offline_music_title);
        if (withCount) {
            PlaylistSource source = PlaylistSourceFactory.getSource(offlineMusic.type);
            offlineMusic.count = source.getCount(getContext(), 0L);
        }
        items.add(offlineMusic);

        PlaylistItem mostPlayedMusic = new PlaylistItem();
        mostPlayedMusic.id = -1L;
        mostPlayedMusic.type = PlaylistType.MOST_PLAYED;
        mostPlayedMusic.title = getContext().getString(R.string.most_played);
        if (withCount) {
            PlaylistSource source = PlaylistSourceFactory.getSource(mostPlayedMusic.type);
            mostPlayedMusic.count = source.getCount(getContext(), 0L);
            // Fetches a single item, only to take the top track and poster for display. An empty
            // result leaves both fields unset.
            List<MusicItemInfo> infos = source.getItems(getContext(), mostPlayedMusic, 1);
            if (!CollectionUtils.isEmpty(infos)) {
                mostPlayedMusic.track = infos.get(0).getTrack();
                mostPlayedMusic.posterUrl = infos.get(0).getPosterUrl();
            }
        }
        items.add(mostPlayedMusic);

        return items;
    }

    private void loadItemsAsync() {
        List<PlaylistItem> allItems = buildAllItems();
        // The adapter is touched only on the UI thread.
        AppUtils.runOnUiThread(() -> {
            updateAdapter(allItems);
        });
    }

    private void updateAdapter(List<PlaylistItem> allItems) {
        // Skips the update when the views are unbound, for example when a background load finishes
        // after the view is gone.
        if (mRecyclerView == null) {
            return;
        }
        adapter.setItems(allItems);
    }
}
