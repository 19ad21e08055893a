/*
 * Lists playlists supplied by a subclass through getPlaylists. The list is fetched on a background
 * executor and handed back to the UI thread for the PlaylistAdapter. onViewCreated builds the
 * adapter, runs a first load with the progress bar, then registers refreshTask for
 * PlaylistStore.CHANGE_KEY. Each change reloads without the progress bar, and onDestroy
 * unregisters the same task. The first delivered result also installs an empty view whose action
 * button opens ImportPlaylistActivity.
 */
package com.torlabex.music.ui.playlist;

import musicres.ViewIds;
import musicres.Layouts;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.torlabex.music.ui.ImportPlaylistActivity;

import butterknife.BindView;

import com.dalmelia.lib.widget.RecyclerViewForEmpty;

import fragment.BaseFragment;

import data.PlaylistInfo;
import data.PlaylistStore;

import java.util.ArrayList;
import java.util.List;

import listadapter.PlaylistAdapter;

import common.BackgroundExecutor;
import common.ChangeNotifier;
import common.UiHelper;

public abstract class ThirdPlaylistFragment extends BaseFragment {

    @BindView
    ViewGroup mProgressBarVG;

    @BindView
    protected RecyclerViewForEmpty mRecyclerView;

    /**
     * Created in onViewCreated before any load starts, because updateList writes to it.
     */
    private PlaylistAdapter adapter;

    // Runs whenever the playlist store reports a change
    private Runnable refreshTask = () -> onDataChanged();

    /**
     * Only the first load passes true, so only it shows and later hides the bar; change-driven
     * reloads pass false and never touch it.
     */
    private void reloadData(boolean showProgressBar) {
        if (showProgressBar) {
            showProgressBar();
        }

        BackgroundExecutor.execute(() -> {
            loadPlaylists(showProgressBar);
        }, true);
    }

    private void showProgressBar() {
        // The binding nulls this field on unbind, and a load can finish after that.
        if (mProgressBarVG != null) {
            mProgressBarVG.setVisibility(View.VISIBLE);
        }
    }

    private void hideProgressBar() {
        if (mProgressBarVG != null) {
            mProgressBarVG.setVisibility(View.GONE);
        }

    }

    private void onEmptyActionClicked(View view) {
        Intent intent = new Intent(getContext(), ImportPlaylistActivity.class);
        startActivity(intent);
    }

    private void updateList(List playlists, boolean hideProgress) {
        // A result that arrives after the views were unbound is dropped.
        if (mRecyclerView == null) {
            return;
        }
        // The empty view is inflated once, on the first delivered result, not on every refresh.
        if (!mRecyclerView.hasSetEmptyView()) {
            View emptyView = LayoutInflater.from(getContext()).inflate(getEmptyLayoutId(), null);
            View actionView = emptyView.findViewById(ViewIds.emptyActionButton);
            // Empty layouts without emptyActionButton simply get no click action.
            if (actionView != null) {
                actionView.setOnClickListener(view -> onEmptyActionClicked(view));
            }
            mRecyclerView.setEmptyView(emptyView);
        }
        adapter.setData(playlists);

        if (hideProgress) {
            hideProgressBar();
        }
    }

    /**
     * getPlaylists runs on the background thread; only the returned list crosses to the UI thread.
     */
    private void loadPlaylists(boolean hideProgress) {
        List playlists = getPlaylists();
        UiHelper.runOnUiThread(() -> {
            updateList(playlists, hideProgress);
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Must pass the same refreshTask instance that was registered.
        ChangeNotifier.getInstance().unregister(getContext(), refreshTask);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new PlaylistAdapter(getContext(), new ArrayList<>());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);

        reloadData(true);

        ChangeNotifier.getInstance().register(getContext(), refreshTask, 200L, PlaylistStore.CHANGE_KEY);
    }

    /**
     * Change path: post to the UI thread, then reloadData(false) hops back to the background for
     * the fetch.
     */
    private void onDataChanged() {
        refreshOnUiThread();
    }

    private void onBackgroundRefresh() {
        reloadData(false);
    }

    private void refreshOnUiThread() {
        UiHelper.runOnUiThread(() -> {
            onBackgroundRefresh();
        });
    }

    /**
     * Called off the UI thread; the result goes to the adapter as returned.
     */
    protected abstract List<PlaylistInfo> getPlaylists();

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(Layouts.thirdPlaylistFragment, container, false);
    }

    /**
     * Subclasses may override; the layout may include emptyActionButton.
     */
    protected int getEmptyLayoutId() {
        return Layouts.emptyPlaylist;
    }
}
