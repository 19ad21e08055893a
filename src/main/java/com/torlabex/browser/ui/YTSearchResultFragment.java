/*
 * Shows search results in a recycler list and loads each page off the UI thread. setQuery resets
 * paging and calls search for a new query. search runs loadResults on BackgroundExecutor, which
 * fetches a page using the current token and key and posts onResultLoaded to the UI thread.
 * onResultLoaded stores the next token and key, replaces or appends adapter items, and after a new
 * search chains the next page. Later pages come from the scroll listener, and mLoadingMore keeps
 * it from starting a second load while one is pending.
 */
package com.torlabex.browser.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fragment.BaseLazyFragment;

import butterknife.BindView;

import adapter.ResultAdapter;

import com.google.android.gms.common.util.CollectionUtils;
import com.dalmelia.lib.widget.RecyclerViewForEmpty;

import toast.ToastUtils;

import utils.AppUtils;
import utils.BackgroundExecutor;

import fetcher.SugFetcher;

import browserres.CommonStrings;
import browserres.LayoutIds;

public class YTSearchResultFragment extends BaseLazyFragment {
    @BindView
    protected RecyclerViewForEmpty mRecyclerView;

    /**
     * The query from the last setQuery; chained and scroll-triggered page loads reuse it.
     */
    private String mQuery;
    /**
     * Set to null by setQuery, so the next fetch requests the first page; while this is null or
     * empty, no further page is requested.
     */
    public String mNextToken;
    public String mNextKey;
    /**
     * Set only by the scroll listener and cleared on every path through onResultLoaded, so one
     * scroll-triggered page is in flight at a time.
     */
    private boolean mLoadingMore;

    /**
     * Stays null until onViewCreated; results that arrive before then leave the list unchanged,
     * but the progress bar is still hidden.
     */
    private ResultAdapter mAdapter;

    @BindView
    ViewGroup mProgressBarVG;

    private void showProgressBar() {
        // The views are null once unbind has run, so both progress helpers do nothing then.
        if (mProgressBarVG != null) {
            mProgressBarVG.setVisibility(View.VISIBLE);
        }
    }

    private void hideProgressBar() {
        if (mProgressBarVG != null) {
            mProgressBarVG.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on the UI thread. It returns early, clearing mLoadingMore, once unbind has nulled
     * mRecyclerView. When shouldUpdateToken is true (a new search), the list is replaced and an
     * empty page raises a toast; when false, items are appended.
     */
    private void onResultLoaded(SugFetcher.Result result, boolean shouldUpdateToken, String query) {
        // Returning here skips hiding the progress bar, because the views are no longer bound.
        if (mRecyclerView == null) {
            mLoadingMore = false;
            return;
        }

        // With a null result the token, key and list keep their old values, but the code below
        // still hides the bar and clears mLoadingMore.
        if (result != null && mAdapter != null) {
            // The paging state is overwritten by each result; a page without a token ends the list.
            mNextToken = result.nextToken;
            mNextKey = result.nextKey;

            // Example: a new search that returns zero items replaces the list with that empty list
            // and shows the no-result toast formatted with the query.
            if (shouldUpdateToken) {
                mAdapter.replace(result.items);

                if (CollectionUtils.isEmpty(result.items)) {
                    ToastUtils.makeToast(getContext(), getString(CommonStrings.noSearchResult, query)).show();
                }
            } else {
                // Scroll and chained loads pass false, so their items are added after the existing
                // ones.
                mAdapter.append(result.items);
            }
        }

        hideProgressBar();

        mLoadingMore = false;
        // After a new search, immediately fetch the following page if there is one
        if (!TextUtils.isEmpty(mNextToken) && shouldUpdateToken) {
            // The chained call passes false, so it appends and does not show the progress bar
            // again.
            search(mQuery, false);
        }
    }

    /**
     * Runs on the executor thread and reads mNextToken and mNextKey at the moment of the call; the
     * result and the flag are captured in the posted lambda.
     */
    private void loadResults(String query, boolean shouldUpdateToken) {
        SugFetcher.Result result = SugFetcher.fetch(query, mNextToken, mNextKey);
        AppUtils.runOnUiThread(()-> onResultLoaded(result, shouldUpdateToken, query));
    }

    /**
     * Wires the list's layout manager, adapter and paging scroll listener, and creates the adapter
     * that onResultLoaded fills.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.D2(1);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new ResultAdapter(getContext());
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener(){

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls can trigger a page load.
                if (dy > 0) {
                    int visibleItemCount = recyclerView.getLayoutManager().Y();
                    int lastVisibleItem = layoutManager.e2();
                    // Load the next page once the list is scrolled to within 9 items of its end
                    if (!mLoadingMore && !TextUtils.isEmpty(mNextToken) && (visibleItemCount <= (lastVisibleItem + 9))) {
                        // The flag is set before search so further scroll events in the same
                        // gesture see a load already pending.
                        mLoadingMore = true;
                        search(mQuery, false);
                    }
                }
            }
        });
    }

    /**
     * Clearing the token and key before search makes loadResults request the first page of the new
     * query and not a later page of the previous one.
     */
    @Override
    public void setQuery(String query) {
        mQuery = query;
        mNextToken = null;
        mNextKey = null;
        search(query, true);
    }

    public void search(String query, boolean shouldUpdateToken) {
        // Only a new search shows the bar; onResultLoaded hides it for every result.
        if (shouldUpdateToken) {
            showProgressBar();
        }
        BackgroundExecutor.execute(()-> loadResults(query, shouldUpdateToken), true);
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.ytSearchResultFragment, container, false);
    }
}
