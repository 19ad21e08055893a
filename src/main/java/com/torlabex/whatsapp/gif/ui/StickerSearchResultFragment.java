/*
 * Shows sticker search results for the inherited query in a two-column staggered grid and loads
 * more as the user scrolls down. loadData and the scroll listener both go through startLoad. On
 * init it resets the offset and shows progress, then fetchStickers asks TenorApi for results
 * starting at the current itemCount. Callbacks are posted to the main thread, where
 * onResultsLoaded updates the adapter, refreshes itemCount and clears the loading flag, or
 * showError shows a toast and hides progress.
 */
package com.torlabex.whatsapp.gif.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.torlabex.whatsapp.gif.thirdapi.TApiListener;
import com.torlabex.whatsapp.gif.ui.widget.TenorStaggeredGridLayoutManager;
import com.tenor.android.core.model.impl.Result;

import sticker.TenorApi;

import java.util.ArrayList;
import java.util.List;

import recycler.RecyclerViewUtils;

import toast.ToastUtils;

import util.AppUtils;

import res.LayoutRes;
import res.StringRes;

import adapter.GifAdapter;

public class StickerSearchResultFragment extends BaseSearchFragment {
    @BindView
    RecyclerView mRecyclerView;
    @BindView
    ViewGroup mProgressBarVG;

    /**
     * Offset for the next request; reset to 0 on init and set to the adapter's item count after
     * each successful load.
     */
    protected int itemCount = 0;
    /**
     * Set by the scroll listener before a further load and cleared by onResultsLoaded and
     * notifyError, so scrolling does not start another load while one is pending.
     */
    private boolean loading;

    private GifAdapter adapter;
    private TenorStaggeredGridLayoutManager layoutManager;

    private void startLoad(boolean init) {
        if(init) {
            itemCount = 0;
            showProgress();
        }
        fetchStickers(init);
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutRes.STICKER_GRID, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        layoutManager = new TenorStaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new GifAdapter(getContext(), new ArrayList<>());
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(final RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0) {
                    int totalItemCount = recyclerView.getLayoutManager().getItemCount();
                    // Same trigger as the GIF results list: a downward scroll where the item count
                    // is at most the last span position plus three rows of spans, e.g. two spans
                    // and position 20 give 26.
                    int lastVisibleItem = RecyclerViewUtils.getLastSpanPosition(layoutManager) + RecyclerViewUtils.getSpanCount(recyclerView.getLayoutManager()) * 3;
                    if (totalItemCount <= lastVisibleItem && !loading) {
                        loading = true;
                        startLoad(false);
                    }
                }
            }
        });
    }

    @Override
    public int getResultCount() {
        return adapter == null ? 0 : adapter.getItemCount();
    }

    private void showProgress() {
        mProgressBarVG.setVisibility(View.VISIBLE);
    }

    private void hideProgress() {
        mProgressBarVG.setVisibility(View.GONE);
    }

    @Override
    protected void loadData(boolean init) {
        startLoad(init);
    }

    protected void fetchStickers(final boolean init) {
        TenorApi.searchStickers(query, itemCount, new TApiListener<List<Result>>() {
            @Override
            public void onSuccess(List<Result> results) {
                // Results are posted to the main thread before any adapter or view is touched.
                AppUtils.runOnMainThread(() -> notifyResults(results, init));
            }

            @Override
            public void onError(String errorMessage, int code, String codeHttp) {
                AppUtils.runOnMainThread(() -> notifyError());
            }

            // Clears loading so a later scroll can retry; itemCount is left unchanged, so the
            // retry asks for the same offset.
            private void notifyError() {
                loading = false;
                showError();
            }

            private void notifyResults(List<Result> items, boolean replace) {
                onResultsLoaded(items, replace);
            }
        });
    }

    /**
     * 显示错误信息
     */
    protected void showError() {
        if (mRecyclerView != null) {
            ToastUtils.makeText(getContext(), StringRes.LOAD_FAILED).show();
            hideProgress();
        }
    }

    protected void onResultsLoaded(List<Result> items, boolean init) {
        // Returns when the views are not bound, which is the state unbind leaves the fields in; no
        // adapter or count change happens then.
        if (mProgressBarVG == null) {
            return;
        }
        adapter.updateResults(items, init);
        // Read from the adapter rather than summed from results.size(), so it matches whatever the
        // adapter holds after the update.
        itemCount = adapter.getItemCount();
        loading = false;
        if(init) {
            hideProgress();
            mRecyclerView.scrollToPosition(0);
        }
    }
}
