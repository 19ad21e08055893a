/*
 * Shows the song part of a search as a vertical list and opens a tapped song through the
 * navigator. A search first asks the song source for a stored list for the query; if that is empty
 * it shows loading and, on a background thread, tries local songs and then the online song search.
 * The result is posted to the main thread, shown, and handed to the song source under the query
 * through cacheSongs. Without a song source, search does nothing.
 */
package com.galvalia.music.base.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.galvalia.music.base.lyrics.view.RecyclerViewAtViewPager2;
import com.google.android.gms.common.util.CollectionUtils;
import com.torlabex.download.engine.model.TSongInfo;

import java.util.ArrayList;
import java.util.List;

import api.MusicApi;

import local.LocalSongs;

import model.OpenTarget;

import res.IdRes;
import res.LayoutIds;
import res.StringIds;

import app.AppContext;

import router.Navigator;

import adapters.PlaylistSongAdapter;

import util.AppUtils;
import util.BackgroundExecutor;

public class MSSongFragment extends BaseSearchFragment {

    @BindView
    RecyclerViewAtViewPager2 mRecyclerView;

    private PlaylistSongAdapter adapter;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragmentLayout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        llm.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(llm);

        adapter = new PlaylistSongAdapter(getContext(), new ArrayList<>(), false, "");
        mRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(MSSongFragment::openSong);
    }

    /**
     * Static, so the method reference handed to the adapter captures no fragment; it opens through
     * the application context from AppContext.
     */
    private static void openSong(TSongInfo item) {
        OpenTarget openTarget = new OpenTarget();
        openTarget.type = "songs";
        openTarget.song = item;
        Navigator.open(AppContext.get(), "songs", openTarget);
    }

    @Override
    public void search(String query) {
        // With no song source there is nowhere to read or store results, so the search is dropped.
        if (getSongSource() == null) {
            return;
        }

        // A non-empty stored list is shown at once, without the loading state or a background
        // step.
        List<TSongInfo> items = getSongSource().queryLocal(query);
        if (!CollectionUtils.isEmpty(items)) {
            showResults(items);
            return;
        }

        showLoading();
        BackgroundExecutor.execute(() -> loadSongs(query), true);
    }

    /**
     * Runs on a background thread; the online search is used only when local songs return nothing,
     * so a local hit never reaches the network.
     */
    private List<TSongInfo> querySongs(String query) {
        List<TSongInfo> items = LocalSongs.findSongs(query);
        if (CollectionUtils.isEmpty(items)) {
            items = MusicApi.searchSongsOnline(query);
        }
        return items;
    }

    private void loadSongs(String query) {
        List<TSongInfo> items = querySongs(query);
        AppUtils.runOnUiThread(() -> showSongs(items, query));
    }

    /**
     * Returns early once unbind has nulled the view. Unlike the other tabs, the empty view is
     * prepared on every call, not only for empty results, and it is labelled with getQuery()
     * rather than the query argument.
     */
    private void showSongs(List<TSongInfo> items, String query) {
        if (mRecyclerView == null) {
            return;
        }

        View emptyView = mRecyclerView.getEmptyView();
        if (emptyView == null) {
            emptyView = LayoutInflater.from(getContext()).inflate(LayoutIds.emptyLayout, null);
        }
        TextView emptyTv = emptyView.findViewById(IdRes.emptyText);
        emptyTv.setText(getString(StringIds.emptyHint, getQuery()));
        if (!mRecyclerView.hasSetEmptyView()) {
            mRecyclerView.setEmptyView(emptyView);
        }

        showResults(items);
        // Stores the list under the passed query even when it is empty or null.
        getSongSource().cacheSongs(query, items);
    }

    /**
     * Shared by the stored-list path in search and the background path through showSongs.
     */
    private void showResults(List<TSongInfo> items) {
        adapter.setData(items);
        setLoading(true);
    }
}
