/*
 * Shows genre names in a two-column grid that reloads when the genre content URI changes.
 * onViewCreated sets up the grid, runs the first load with the progress bar and registers
 * refreshRunnable; onDestroy unregisters it. Each load queries genres on a background thread,
 * replaces the stored placeholder for an unknown genre with a localized label, sorts the list, and
 * onGenresLoaded replaces every item on the UI thread. No paging and no in-flight guard exist
 * here, so overlapping loads each apply their result, and the last to finish wins.
 */
package com.torlabex.music.ui.song;

import ad.R;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bd.GenreAdapter;

import butterknife.BindView;

import com.galvalia.music.base.ui.MusicSearchActivity;
import com.dalmelia.lib.widget.RecyclerViewForEmpty;

import gb.GenreUris;
import gb.MusicDbHelper;

import ij.BaseFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import re.AppContext;

import s2.ActionConstants;

import si.AppUtils;
import si.BackgroundExecutor;
import si.ReceiverManager;

public class LibGenresFragment extends BaseFragment {

    @BindView
    protected RecyclerViewForEmpty mRecyclerView;
    private GenreAdapter adapter;
    /**
     * One stored instance, so unregister in onDestroy removes exactly what register added.
     */
    private Runnable refreshRunnable = this::onMediaChanged;
    @BindView
    ViewGroup mProgressBarVG;

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_lib_genres, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2, RecyclerView.VERTICAL, false);
        adapter = new GenreAdapter(getContext(), new ArrayList<>());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);

        loadData(true);

        // Changes under GenreUris.CONTENT_URI trigger onMediaChanged, which reloads without the
        // progress bar.
        ReceiverManager.getInstance().register(getContext(), refreshRunnable, 200L, GenreUris.CONTENT_URI);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        ReceiverManager.getInstance().unregister(getContext(), refreshRunnable);
    }

    private void loadData(boolean showProgress) {
        if (showProgress) {
            showProgressBar();
        }
        // showProgress is passed through to onGenresLoaded, so only a load that showed the bar
        // hides it again.
        BackgroundExecutor.execute(() -> loadGenresInBackground(showProgress), true);
    }

    private void loadGenresInBackground(boolean checkResult) {
        List<String> genres = queryGenres();
        // Sort genres in alphabet ascending order
        Collections.sort(genres);
        AppUtils.runOnUiThread(() -> onGenresLoaded(genres, checkResult));
    }

    private List<String> queryGenres() {
        List<String> genres = MusicDbHelper.queryGenres(AppContext.getContext());
        // The returned list must be mutable; remove(Object) drops only the first occurrence, and
        // the localized label is appended and then sorted in with the rest.
        if (genres.contains(ActionConstants.UNKNOWN_GENRE)) {
            genres.remove(ActionConstants.UNKNOWN_GENRE);
            genres.add(AppContext.getContext().getString(R.string.unknown_genre));
        }
        return genres;
    }

    private void onGenresLoaded(List<String> genres, boolean showProgress) {
        // Results that arrive after the view is gone are dropped.
        if(mRecyclerView == null) return;
        // Built once, on the first result; the search button is hidden for VIP users.
        if (!mRecyclerView.hasSetEmptyView()) {
            View noArtistView = LayoutInflater.from(getContext())
                    .inflate(R.layout.layout_empty_music, null);
            View actionView = noArtistView.findViewById(R.id.searchBtn);
            if (actionView != null) {
                actionView.setVisibility(AppContext.getInstance().isVip() ? View.GONE : View.VISIBLE);
                actionView.setOnClickListener(v -> {
                    openSearchActivity(v);
                });
            }
            mRecyclerView.setEmptyView(noArtistView);
        }

        adapter.setItems(genres);
        if (showProgress) {
            hideProgressBar();
        }
    }

    private void openSearchActivity(View v) {
        startActivity(new Intent(getContext(), MusicSearchActivity.class));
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

    private void onMediaChanged() {
        postRefresh();
    }

    private void postRefresh() {
        AppUtils.runOnUiThread(this::refreshGenres);
    }

    private void refreshGenres() {
        // Passing false keeps the current grid on screen with no progress overlay while the
        // refresh runs.
        loadData(false);
    }
}
