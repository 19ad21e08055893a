/*
 * Shows a paged list of music items in a RecyclerView, running each page query on a background
 * executor and applying the result on the UI thread. onViewCreated wraps a FileAdapter in a
 * WrapperAdapter so a header can sit above the rows, starts the first load and registers
 * refreshRunnable with ReceiverManager for the observed URIs; onDestroy unregisters it. loadData
 * resets paging, loadItems runs the subclass's queryItems behind a one-query-at-a-time guard, and
 * onItemsLoaded replaces or appends rows, manages the header and empty view, advances page and
 * replays a deferred reset. Sort changes and media changes go through loadAllItems, which raises
 * the page size and reloads from the first page.
 */
package com.torlabex.music.ui.song;

import ad.R;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.galvalia.music.base.ui.MusicSearchActivity;
import com.google.android.gms.common.util.CollectionUtils;
import com.torlabex.download.engine.db.MusicItemInfo;
import com.dalmelia.lib.widget.RecyclerViewForEmpty;

import gb.MusicUris;

import ij.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import s3.FileAdapter;

import si.AppUtils;
import si.BackgroundExecutor;
import si.ReceiverManager;

import zi.WrapperAdapter;

import re.AppContext;

public abstract class BaseFileListFragment extends BaseFragment {
    /**
     * Starts at 20; loadAllItems sets it to 100 and nothing sets it back, so after the first sort
     * or media change every page query asks for 100 rows.
     */
    private int pageSize = 20;
    /**
     * Cleared once a query returns no rows; while false, scrolling requests no further pages until
     * a reset sets it again.
     */
    private boolean hasMore = true;
    /**
     * Set under the lock in loadItems on the background thread and cleared on the UI thread in
     * onItemsLoaded.
     */
    private boolean loading = false;
    /**
     * Records a reset that arrived while a query was in flight, so it is not lost; onItemsLoaded
     * replays it.
     */
    private boolean reloadPending = false;
    @BindView
    protected RecyclerViewForEmpty mRecyclerView;
    @BindView
    ViewGroup mProgressBarVG;
    private LinearLayoutManager layoutManager;
    private WrapperAdapter wrapperAdapter;

    protected FileAdapter adapter;
    protected int sortType = 0;
    protected int page = 0;
    /**
     * Kept as one instance because a new method reference would be a different object, and
     * unregister must receive the same Runnable that register got.
     */
    private Runnable refreshRunnable = this::onMediaChanged;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read here so the first query issued from onViewCreated already uses the subclass's sort
        // order.
        sortType = getInitialSortType();
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        // The adapter starts empty, so the first loadData finds zero items and shows the progress
        // bar.
        adapter = new FileAdapter(getContext(), new ArrayList<>(), getAdapterMode());
        adapter.setGridMode(isGridMode());
        mRecyclerView.setLayoutManager(layoutManager);
        wrapperAdapter = new WrapperAdapter(adapter);
        mRecyclerView.setAdapter(wrapperAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Load the next page once the list is scrolled past its middle
                if (hasMore && !loading && canLoadMore()
                        && layoutManager.findLastVisibleItemPosition() > adapter.getItemCount() / 2) {
                    // With 40 rows loaded this fires once the last visible position passes 20;
                    // scroll events that arrive before the background task sets loading queue
                    // extra tasks, which the guard in loadItems turns away.
                    loadData(false);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        loadData(true);

        // Any change to one of the observed URIs runs refreshRunnable, which reloads from the
        // first page.
        ReceiverManager.getInstance().register(getContext(), refreshRunnable, 50L, getObservedUris());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Same Runnable instance as registered in onViewCreated, so this registration is the one
        // removed.
        ReceiverManager.getInstance().unregister(getContext(), refreshRunnable);
        if (adapter != null) {
            adapter.onDetachedFromRecyclerView(mRecyclerView);
        }
    }

    protected void setSortType(int sortType) {
        this.sortType = sortType;

        // A new sort order invalidates every loaded page, so the list is rebuilt from page 0.
        loadAllItems();
    }

    private void loadData(boolean reset) {
        // The progress bar appears only when a reset starts from an empty list, so a refresh over
        // existing rows keeps them visible without an overlay.
        if (reset && adapter.getItemCount() == 0) {
            showProgressBar();
        }

        if (reset) {
            // Set on the UI thread right away so the scroll listener sees the reset state before
            // the background query runs.
            hasMore = true;
            page = 0;
        }

        BackgroundExecutor.execute(() -> loadItems(reset), true);
    }

    /**
     * Runs on a background thread and reads page and getPageSize; it must not return null, because
     * onItemsLoaded calls size() on the result.
     */
    protected abstract List<MusicItemInfo> queryItems(Bundle arguments);

    /**
     * Hook run on the UI thread after every applied result, once loading has been cleared.
     */
    protected void onDataChanged() {

    }

    private void loadItems(boolean reset) {
        // Only one query runs at a time. A call made while another is in flight returns without
        // loading; a reset requested then runs once that query is applied. The flag is cleared in
        // onItemsLoaded.
        synchronized (this) {
            if (loading) {
                reloadPending |= reset;
                return;
            }
            loading = true;
            // A load applied since loadData may have moved page on again.
            if (reset) {
                page = 0;
            }
        }
        // The query runs outside the lock, so other callers are not blocked while it reads the
        // database.
        List<MusicItemInfo> items = queryItems(getArguments());
        AppUtils.runOnUiThread(() -> onItemsLoaded(items, reset));
    }

    private void onItemsLoaded(List<MusicItemInfo> items, boolean reset) {
        // The view can be destroyed while the query runs; results that arrive afterwards are
        // dropped, and the next view loads again, which also stands for a pending reset.
        if(mRecyclerView == null) {
            loading = false;
            reloadPending = false;
            return;
        }
        // The empty view is installed once, on the first applied result.
        if (!mRecyclerView.hasSetEmptyView()) {
            mRecyclerView.setEmptyView(createEmptyView());
        }
        // A header is added only alongside a non-empty result.
        if (!wrapperAdapter.hasHeader() && !CollectionUtils.isEmpty(items)) {
            View headerView = createHeaderView();
            if (headerView != null) {
                wrapperAdapter.addHeader(headerView);
            }
        }
        // A reset that returns no rows drops the header, leaving only the empty view for an empty
        // library.
        if (CollectionUtils.isEmpty(items) && reset && wrapperAdapter.hasHeader()) {
            wrapperAdapter.removeHeader();
        }
        if (reset) {
            adapter.setItems(items);
        } else {
            adapter.addItems(items);
        }
        // Called after every non-empty result so the subclass can refresh header contents such as
        // counts.
        if (!CollectionUtils.isEmpty(items) && wrapperAdapter.hasHeader()) {
            onHeaderViewReady(wrapperAdapter.getHeader());
        }
        hideProgressBar();

        // Example: a page of 3 rows still counts as more, so page advances and the next query
        // runs; when that one returns 0 rows, hasMore turns false and page stays put.
        hasMore = items.size() > 0;
        if (hasMore) {
            page++;
        }
        loading = false;
        onDataChanged();
        // The replay comes after loading is cleared; otherwise the new loadItems would see loading
        // and defer itself again.
        if (reloadPending) {
            reloadPending = false;
            loadData(true);
        }
    }

    protected boolean isGridMode() {
        return false;
    }

    protected int getLayoutId() {
        return R.layout.fragment_base_file_list;
    }

    protected int getAdapterMode() {
        return 0;
    }

    protected boolean canLoadMore() {
        return true;
    }

    protected void onHeaderViewReady(View headerView) {

    }

    protected Uri[] getObservedUris() {
        return new Uri[]{MusicUris.CONTENT_URI};
    }

    protected int getInitialSortType() {
        return 0;
    }

    private void onMediaChanged() {
        loadAllItems();
    }

    private void loadAllItems() {
        // Reload from the first page with a larger page size
        pageSize = 100;
        // reload is posted to the UI thread so loadData's view and paging updates happen there,
        // whichever thread called.
        AppUtils.runOnUiThread(this::reload);
    }

    private void reload() {
        loadData(true);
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

    protected int getPageSize() {
        return pageSize;
    }


    protected abstract View createHeaderView();


    protected View createEmptyView() {
        View root = LayoutInflater.from(getContext())
                .inflate(R.layout.layout_empty_music, null);
        View actionView = root.findViewById(R.id.searchBtn);
        if (actionView != null) {
            actionView.setVisibility(AppContext.getInstance().isVip() ? View.GONE : View.VISIBLE);
            actionView.setOnClickListener(v -> {
                openSearchActivity(v);
            });
        }
        return root;
    }

    private void openSearchActivity(View v) {
        startActivity(new Intent(getContext(), MusicSearchActivity.class));
    }

    public List<MusicItemInfo> getSongs() {
        // Returns a copy, so later loads do not change what the caller holds.
        return new ArrayList<>(adapter.getItems());
    }

    private void scrollToIndex(int itemIndex) {
        int position = itemIndex;
        // Example: index 5 scrolls position 3 to the top, leaving two rows above it; indexes 0 and
        // 1 clamp to position 0.
        layoutManager.scrollToPositionWithOffset(Math.max(0, position - 2), 0);
    }

    public void scrollToSong(MusicItemInfo songItem) {
        // Only rows on pages already loaded can be found; songItem must be non-null, since equals
        // is called on it, and only the first match scrolls.
        List<MusicItemInfo> songItems = adapter.getItems();
        for (int i = 0; i < songItems.size(); i++) {
            MusicItemInfo item = songItems.get(i);
            if (songItem.equals(item)) {
                int itemIndex = i;
                AppUtils.runOnUiThreadDelayed(() -> scrollToIndex(itemIndex), 500L);
                break;
            }
        }
    }
}
