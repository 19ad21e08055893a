/*
 * Shows the artist part of an online search as a two-column grid and opens a tapped artist through
 * the navigator. A search first checks getCachedResult for the query; on a miss it shows loading
 * and runs the online search on a background thread. On success the whole response is cached and
 * its artist list is posted to the main thread; on failure only the loading state changes. The
 * album and playlist lists in the same response are not read here.
 */
package com.galvalia.music.base.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.galvalia.music.base.lyrics.view.RecyclerViewAtViewPager2;
import com.galvalia.music.base.thirdapi.TApiListener;
import com.google.android.gms.common.util.CollectionUtils;
import com.torlabex.download.engine.db.ArtistInfo;

import java.util.ArrayList;
import java.util.List;

import model.OpenTarget;
import model.SearchResultCache;

import api.MusicApi;

import res.IdRes;
import res.LayoutIds;
import res.StringIds;

import app.AppContext;

import router.Navigator;

import adapters.ArtistAdapter;

import util.AppUtils;
import util.BackgroundExecutor;

public class MSArtistFragment extends BaseSearchFragment {

    @BindView
    RecyclerViewAtViewPager2 mRecyclerView;

    private ArtistAdapter adapter;

    /**
     * Static, so the method reference given to the adapter holds no fragment reference; navigation
     * uses the application context from AppContext.
     */
    private static void openArtist(ArtistInfo item) {
        OpenTarget openTarget = new OpenTarget();
        openTarget.type = "artists";
        openTarget.artist = item;
        Navigator.open(AppContext.get(), "artists", openTarget);
    }

    /**
     * Returns early once unbind has nulled the view, which covers results arriving after the view
     * is gone.
     */
    private void showArtists(List<ArtistInfo> items) {
        if (mRecyclerView == null) {
            return;
        }
        // For a null or empty list the empty view is reused or inflated, labelled with the current
        // query and attached only once; the adapter is updated in every case so stale artists
        // disappear.
        if (CollectionUtils.isEmpty(items)) {
            View emptyView = mRecyclerView.getEmptyView();
            if (emptyView == null) {
                emptyView = LayoutInflater.from(getContext()).inflate(LayoutIds.emptyLayout, null);
            }
            TextView emptyTv = emptyView.findViewById(IdRes.emptyText);
            emptyTv.setText(getString(StringIds.emptyHint, getQuery()));
            if (!mRecyclerView.hasSetEmptyView()) {
                mRecyclerView.setEmptyView(emptyView);
            }
        }
        adapter.setData(items);
        setLoading(true);
    }

    /**
     * Called on a background thread; only the UI work in each callback is posted to the main
     * thread.
     */
    private void loadArtists(String query) {
        MusicApi.searchOnline(query, new TApiListener<SearchResultCache>() {

            @Override
            public void onSuccess(SearchResultCache resp) {
                // Caching the full response first lets a repeat search for the same query skip the
                // network through getCachedResult.
                cacheResult(query, resp);
                AppUtils.runOnUiThread(() -> showArtistResult(resp));
            }

            private void showArtistResult(SearchResultCache resp) {
                showArtists(resp.artists);
            }

            @Override
            public void onError(String desc, int errCode, String errType) {
                // Failures leave the cache untouched, so retrying the same query goes back to the
                // network.
                AppUtils.runOnUiThread(() -> hideLoading());
            }

            private void hideLoading() {
                setLoading(false);
            }
        });
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragmentLayout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Two columns, vertical, not reversed.
        GridLayoutManager llm = new GridLayoutManager(getContext(), 2,
                GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(llm);

        adapter = new ArtistAdapter(getContext(), new ArrayList<>());
        mRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(MSArtistFragment::openArtist);
    }

    @Override
    public void search(String query) {
        // A cached response is shown immediately on the calling thread and skips the loading
        // state.
        SearchResultCache cachedResult = getCachedResult(query);
        if (cachedResult != null) {
            showArtists(cachedResult.artists);
            return;
        }

        showLoading();
        // This call passes no second argument to BackgroundExecutor.execute, unlike the album tab.
        BackgroundExecutor.execute(() -> loadArtists(query));
    }
}
