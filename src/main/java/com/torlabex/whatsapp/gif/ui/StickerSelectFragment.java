/*
 * Shows a browsable sticker grid in two staggered columns that loads its first page as soon as the
 * view is created and more pages as the user scrolls down. Loads follow the same path as in the
 * sticker search fragment: startLoad, then fetchStickers, then onResultsLoaded or showError on the
 * main thread. Unlike that fragment, it takes no query and calls TenorApi.loadStickers with only
 * the current itemCount as offset. The loading flag and itemCount are shared between the scroll
 * listener and these callbacks.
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

import base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import recycler.RecyclerViewUtils;

import toast.ToastUtils;

import util.AppUtils;

import res.LayoutRes;
import res.StringRes;

import adapter.GifAdapter;

public class StickerSelectFragment extends BaseFragment {
    @BindView
    RecyclerView mRecyclerView;
    @BindView
    ViewGroup mProgressBarVG;

    /**
     * Offset for the next loadStickers call; reset to 0 on init and replaced by the adapter count
     * after each result.
     */
    protected int itemCount = 0;
    private boolean loading;

    private GifAdapter adapter;
    private TenorStaggeredGridLayoutManager layoutManager;

    /**
     * Skips the change when the progress container is not bound, as after unbind has cleared it.
     */
    private void hideProgress() {
        if (mProgressBarVG != null) {
            mProgressBarVG.setVisibility(View.GONE);
        }
    }

    private void startLoad(boolean init) {
        if(init) {
            itemCount = 0;
            showProgress();
        }
        fetchStickers(init);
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
                    // Keeps a three-row margin: with two spans and a last span position of 20, any
                    // list of 26 items or fewer starts the next load.
                    int lastVisibleItem = RecyclerViewUtils.getLastSpanPosition(layoutManager) + RecyclerViewUtils.getSpanCount(recyclerView.getLayoutManager()) * 3;
                    if (totalItemCount <= lastVisibleItem && !loading) {
                        loading = true;
                        startLoad(false);
                    }
                }
            }
        });

        // The first page is requested each time the view is created, with no query involved.
        startLoad(true);
    }

    protected void fetchStickers(final boolean init) {
        TenorApi.loadStickers(itemCount, new TApiListener<List<Result>>() {
            @Override
            public void onSuccess(List<Result> results) {
                AppUtils.runOnMainThread(() -> notifyResults(results, init));
            }

            @Override
            public void onError(String errorMessage, int code, String codeHttp) {
                AppUtils.runOnMainThread(() -> notifyError());
            }

            // Clears loading so the next downward scroll retries from the same itemCount.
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
        // Runs even after the views have been cleared; only the progress and scroll steps below
        // are guarded.
        adapter.updateResults(items, init);
        itemCount = adapter.getItemCount();
        loading = false;
        if(init && mRecyclerView != null) {
            hideProgress();
            mRecyclerView.scrollToPosition(0);
        }
    }

    /**
     * Not null-checked, unlike hideProgress, so it needs the views bound, as they are when
     * startLoad runs from onViewCreated or the scroll listener.
     */
    private void showProgress() {
        mProgressBarVG.setVisibility(View.VISIBLE);
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutRes.STICKER_GRID, container, false);
    }
}
