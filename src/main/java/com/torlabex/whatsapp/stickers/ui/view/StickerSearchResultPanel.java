/*
 * Shows sticker-set search results in a vertical RecyclerView with an empty view, and loads more
 * pages as the user scrolls. doSearch stores the query and filter and starts a refresh load.
 * Scrolling past the middle starts a next-page load through BackgroundExecutor. Each load sends
 * the stored query, filter and last document snapshot to TStickerSetRepository.search and saves
 * the returned cursor and hasMore flag. It then replaces or appends the adapter items on the UI
 * thread. A generation counter, bumped on every refresh, drops results from an older search before
 * they touch the cursor or the adapter.
 */
package com.torlabex.whatsapp.stickers.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.common.util.CollectionUtils;
import com.google.firebase.firestore.DocumentSnapshot;
import com.torlabex.whatsapp.stickers.telegram.TStickerSet;
import com.torlabex.whatsapp.stickers.telegram.TStickerSetRepository;
import com.dalmelia.lib.widget.RecyclerViewForEmpty;

import java.util.ArrayList;
import java.util.List;

import data.PageResult;

import adapter.StickerResultAdapter;

import util.AppUtils;
import util.BackgroundExecutor;

import res.AppIds;
import res.AppLayouts;

public class StickerSearchResultPanel extends LinearLayout {
    @BindView(AppIds.recycler_view)
    RecyclerViewForEmpty mRecyclerView;

    private StickerResultAdapter mAdapter;
    /**
     * Starts true so scrolling can request a page before any load has finished. After that it is
     * taken from each page result.
     */
    private boolean hasMore = true;
    /**
     * Set under the lock in loadData(boolean) and cleared on the UI thread once the adapter has
     * the new items.
     */
    private boolean isLoadingMore = false;

    private String currentQuery = null;
    private TStickerSetRepository.FilterType currentFilterType = TStickerSetRepository.FilterType.ALL;

    /**
     * Paging cursor passed to the repository. Null means the search starts from the first page,
     * and every refresh resets it to null.
     */
    private DocumentSnapshot lastDocumentSnapshot;

    /**
     * Each load copies this value and discards its result if the value has changed. For example, a
     * next-page load captures 3, the user searches again so it becomes 4, and the first load's
     * page is thrown away.
     */
    private int loadGeneration = 0;

    public StickerSearchResultPanel(Context context) {
        this(context, null);
    }

    public StickerSearchResultPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(AppLayouts.sticker_search_result_panel, this);
        ButterKnife.bind(this);

        initRecyclerView();
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);

        mAdapter = new StickerResultAdapter(getContext(), new ArrayList<>());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);

        View emptyView = LayoutInflater.from(getContext()).inflate(AppLayouts.search_empty_view, null);
        mRecyclerView.setEmptyView(emptyView);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(final RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (hasMore && !isLoadingMore) {
                    // Fetch the next page once the user has scrolled past the middle of the list
                    int lastVisibleIndex = layoutManager.findLastVisibleItemPosition();
                    // With 20 items the threshold is 20 / 2 = 10, so a last visible index of 11
                    // starts a load and index 10 does not.
                    if (lastVisibleIndex > mAdapter.getItemCount() / 2) {
                        loadMoreData();
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    public void doSearch(final String query, final TStickerSetRepository.FilterType filterType) {
        currentQuery = query;
        currentFilterType = filterType;
        loadData(true);
    }

    private void loadMoreData() {
        BackgroundExecutor.execute(() -> {
            loadData(false);
        });
    }

    /**
     * A non-empty list is shown as given, without running a query. A null or empty list triggers a
     * refresh using the currently stored query and filter.
     */
    public void initData(final List<TStickerSet> underSearchSetList) {
        if (!CollectionUtils.isEmpty(underSearchSetList)) {
            mAdapter.replaceItems(underSearchSetList);
        } else {
            loadData(true);
        }
    }

    /**
     * Reads the query, filter and cursor fields at call time, so the caller must set them first,
     * as loadData(boolean) does under the lock.
     */
    private PageResult<TStickerSet> loadData() {
        TStickerSetRepository.SearchParams params = new TStickerSetRepository.SearchParams();
        params.query = currentQuery;
        params.filterType = currentFilterType;
        params.lastDocument = lastDocumentSnapshot;
        return TStickerSetRepository.getInstance().search(params);
    }

    private void loadData(final boolean refresh) {
        // Lets only one next-page load run at a time, and a refresh supersedes any running load.
        // The flag is cleared on the UI thread only after the adapter has been updated, so scroll
        // events during a load start nothing.
        final int generation;
        synchronized (this) {
            // A next-page request returns while any load is running, but a refresh always goes
            // ahead and supersedes the running load.
            if (isLoadingMore && !refresh) return;
            isLoadingMore = true;
            if (refresh) {
                loadGeneration++;
                lastDocumentSnapshot = null;
            }
            generation = loadGeneration;
        }
        // Runs outside the lock so a new refresh can bump the generation while this request is in
        // progress.
        PageResult<TStickerSet> pageResult = loadData();

        synchronized (this) {
            // A newer refresh started during the request, so this page must not overwrite its
            // cursor or hasMore.
            if (generation != loadGeneration) return;
            // A null cursor in the result keeps the previous one instead of resetting paging to
            // the first page.
            if (pageResult.lastDocument != null) {
                lastDocumentSnapshot = pageResult.lastDocument;
            }
            hasMore = pageResult.hasMore;
        }
        AppUtils.runOnUiThread(() -> {
            synchronized (this) {
                // Checked again because a refresh can start between posting this task and running
                // it.
                if (generation != loadGeneration) return;
            }
            mAdapter.setQuery(currentQuery);
            List<TStickerSet> results = pageResult.items;
            if (results != null) {
                if (refresh) {
                    mAdapter.replaceItems(results);
                } else {
                    mAdapter.appendItems(results);
                }
            }

            isLoadingMore = false;
        });
    }
}
