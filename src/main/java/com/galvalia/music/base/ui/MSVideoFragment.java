/*
 * Runs an online search for a query, or reuses the response already cached for it, and fills a
 * list with the tracks that pick selects from the response. Subclasses such as the top tab change
 * only pick. The network call runs on a background executor; the response is cached under the
 * query and then shown on the UI thread. Tapping a track opens it through the navigator as a song
 * target.
 */
package com.galvalia.music.base.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.galvalia.music.base.lyrics.view.RecyclerViewAtViewPager2;
import com.galvalia.music.base.thirdapi.TApiListener;
import com.torlabex.download.engine.model.TSongInfo;

import java.util.ArrayList;
import java.util.List;

import adapters.PlaylistSongAdapter;
import api.MusicApi;
import app.AppContext;
import model.OpenTarget;
import model.SearchResultCache;
import res.IdRes;
import res.LayoutIds;
import res.StringIds;
import router.Navigator;
import util.AppUtils;
import util.BackgroundExecutor;

/**
 * Video tab of the search results: the videos of the shared online search response.
 */
public class MSVideoFragment extends BaseSearchFragment {
    RecyclerViewAtViewPager2 mRecyclerView;

    private PlaylistSongAdapter adapter;

    /**
     * Static and built on the application context, so it does not need an attached fragment.
     */
    private static void openVideo(TSongInfo item) {
        OpenTarget openTarget = new OpenTarget();
        openTarget.type = "songs";
        openTarget.song = item;
        Navigator.open(AppContext.get(), "songs", openTarget);
    }

    /** The tracks of a response this tab shows. */
    protected List<TSongInfo> pick(SearchResultCache resp) {
        return resp.videos;
    }

    private void showItems(List<TSongInfo> items) {
        // The response may arrive after the view is gone, and in that case nothing is shown.
        if (getView() == null) {
            return;
        }
        // The empty view is created only once, the first time a result is empty, and is reused
        // afterwards.
        if (items.isEmpty() && !mRecyclerView.hasSetEmptyView()) {
            mRecyclerView.setEmptyView(LayoutInflater.from(getContext()).inflate(LayoutIds.emptyLayout, null));
        }
        if (mRecyclerView.getEmptyView() != null) {
            TextView emptyTv = mRecyclerView.getEmptyView().findViewById(IdRes.emptyText);
            // The hint is refreshed on every result so it names the current query.
            emptyTv.setText(getString(StringIds.emptyHint, getQuery()));
        }
        adapter.setData(items);
        setLoading(true);
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragmentLayout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecyclerView = view.findViewById(IdRes.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new PlaylistSongAdapter(getContext(), new ArrayList<>(), false, "");
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(MSVideoFragment::openVideo);
    }

    @Override
    public void search(String query) {
        // A cached response for the same query skips both the network call and the loading state.
        SearchResultCache cachedResult = getCachedResult(query);
        if (cachedResult != null) {
            showItems(pick(cachedResult));
            return;
        }

        showLoading();
        BackgroundExecutor.execute(() -> MusicApi.searchOnline(query, new TApiListener<SearchResultCache>() {
            @Override
            public void onSuccess(SearchResultCache resp) {
                // The response is cached before the UI is updated, so a tab that later searches
                // the same query finds it.
                cacheResult(query, resp);
                AppUtils.runOnUiThread(() -> showItems(pick(resp)));
            }

            @Override
            public void onError(String desc, int errCode, String errType) {
                AppUtils.runOnUiThread(() -> setLoading(false));
            }
        }), true);
    }
}
