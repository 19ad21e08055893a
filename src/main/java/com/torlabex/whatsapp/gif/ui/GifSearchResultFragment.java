/*
 * Shows GIF search results for the inherited query in a two-column staggered grid and loads more
 * pages as the user scrolls. loadData starts a search: with init it resets the page token, shows
 * progress and requests suggestions into a header row. searchGifs then enqueues the network call,
 * whose callback goes to handleSearchResponse or handleSearchError. The loading flag is shared
 * between the scroll listener and both handlers. It is set before a further page is requested and
 * cleared by the handlers, so scrolling does not start a second page request while one is pending.
 */
package com.torlabex.whatsapp.gif.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.torlabex.whatsapp.gif.ui.view.SearchSuggestionRecyclerView;
import com.torlabex.whatsapp.gif.ui.widget.TenorStaggeredGridLayoutManager;
import com.tenor.android.core.model.impl.Result;
import com.tenor.android.core.response.BaseError;
import com.tenor.android.core.response.impl.GifsResponse;

import config.SearchParams;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;

import util.AppUtils;

import res.LayoutRes;
import res.ViewIds;

import net.Call;

import com.tenor.android.core.response.ResponseCallback;

import client.TenorClient;

import app.AppContext;

import recycler.RecyclerViewUtils;

import adapter.GifAdapter;

import header.WrapperAdapter;

public class GifSearchResultFragment extends BaseSearchFragment {
    @BindView
    RecyclerView mRecyclerView;
    @BindView
    ViewGroup mProgressBarVG;

    /**
     * Set by the scroll listener before it asks for more and cleared by the result handlers; while
     * it is true, further scrolling requests no page.
     */
    private boolean loading;
    private GifAdapter adapter;
    private WrapperAdapter wrapperAdapter;
    private TenorStaggeredGridLayoutManager layoutManager;
    private SearchSuggestionRecyclerView suggestionView;

    /**
     * Offset token sent with each search. Empty means the first page, each response replaces it
     * with its next value, and a value of "0" stops non-init loads.
     */
    private String nextPageToken = "";

    /**
     * When offline this only clears the loading flag, so progress and listener are left as they were.
     */
    private void handleSearchError(BaseError e, boolean init) {
        // Clearing this lets the scroll listener request the next page again.
        loading = false;
        if (!AppUtils.isNetworkConnected(getContext())) {
            return;
        }

        if (init) {
            hideProgress();
        }
        if (listener != null) {
            listener.onSearchError(adapter.getItemCount());
        }
        if (e != null) {
            Logger.logError("[GIF]Search error by query", "error", e.getMessage(), "query", query);
        }
    }

    /**
     * Runs from the callback of the enqueued call; when offline it returns before touching the
     * results, the page token or the loading flag.
     */
    private void handleSearchResponse(GifsResponse response, boolean init) {
        if (!AppUtils.isNetworkConnected(getContext())) {
            return;
        }

        List<Result> moreVideos = response.getResults();
        // Tags every result with the fragment's query field as it stands when the response
        // arrives, not with the parameter passed to searchGifs.
        for(Result item : moreVideos) {
            item.query = query;
        }

        // Stored before the adapter update, so the next scroll-triggered load continues from this
        // page.
        nextPageToken = response.getNext();

        adapter.updateResults(moreVideos, init);

        loading = false;
        if (init) {
            // this is the first page - so hide progress and scroll to top
            hideProgress();
            mRecyclerView.scrollToPosition(0);
        }

        // Reports the adapter's item count as it is after this update.
        if (listener != null) {
            listener.onSearchComplete(adapter.getItemCount());
        }

        Logger.logInfo("search complete for query[" + query + "]"
            + ", size:" + response.getResults().size());
    }

    /**
     * Enqueues an asynchronous search and returns the Call without waiting for it; loadData
     * ignores the return value. A null or empty query is sent as an empty string, and offset is
     * the page token.
     */
    private Call<GifsResponse> searchGifs(String query, int limit, String offset, boolean init) {
        if(TextUtils.isEmpty(query)) {
            query = "";
        }

        Call<GifsResponse> c = TenorClient.getInstance(AppContext.get()).search(TenorClient.getApiKey(AppContext.get()),
                query, limit, offset, null, SearchParams.getLocale(),
                SearchParams.getContentFilter());
        c.enqueue(new ResponseCallback<GifsResponse>() {
            @Override
            public void onSuccess(GifsResponse response) {
                // A success callback with no body is treated as an error, so progress and the
                // loading flag are still reset.
                if (response == null) {
                    handleSearchError(new BaseError(), init);
                } else {
                    handleSearchResponse(response, init);
                }
            }

            @Override
            public void onFailure(BaseError e) {
                handleSearchError(e, init);
            }
        });

        return c;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The GIF adapter is wrapped so the suggestion layout inflated below can sit as a header
        // above the results.
        adapter = new GifAdapter(getContext(), new ArrayList<>());
        layoutManager = new TenorStaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        wrapperAdapter = new WrapperAdapter(adapter);
        mRecyclerView.setAdapter(wrapperAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls are checked. The threshold is the last span position plus
                // three rows of spans: with two spans and a last position of 30 it is 36, so a
                // list of 36 items or fewer triggers loadMore.
                if(dy > 0) {
                    int totalItemCount =  recyclerView.getLayoutManager().getItemCount();
                    int lastVisibleItem = RecyclerViewUtils.getLastSpanPosition(layoutManager) + RecyclerViewUtils.getSpanCount(recyclerView.getLayoutManager()) * 3;
                    if (totalItemCount <= lastVisibleItem && !loading) {
                        loading = true;
                        loadMore(query, false);
                    }
                }
            }
        });

        // Inflated with no parent, so the root's layout attributes are not resolved against a
        // container before it is added as a header.
        View suggestionLayout = LayoutInflater.from(getContext()).inflate(LayoutRes.GIF_SEARCH_SUGGESTION, null);
        suggestionView = suggestionLayout.findViewById(ViewIds.SUGGESTION_VIEW);
        wrapperAdapter.addHeaderView(suggestionLayout);
    }

    @Override
    protected void loadData(boolean init) {
        //切换query，或强制刷新，从头开始加载
        if(init) {
            // An empty token also means the "0" end-of-paging check below can never stop an init
            // load.
            nextPageToken = "";
            showProgress();

            // Suggestions are requested even for an empty query, because this runs before the
            // empty-query return.
            suggestionView.doGetSearchSuggestions(query);
        }

        // Once the last response's token is "0", later scroll loads return without making a
        // request.
        if("0".equals(nextPageToken) && !init) {
            return;
        }

        // Checked after the init block; with an empty query no request is made, so progress is
        // hidden again.
        if(TextUtils.isEmpty(query)) {
            if (init) {
                hideProgress();
            }
            return;
        }

        // Pages are requested 18 results at a time, starting from the stored token.
        searchGifs(query, 18, nextPageToken, init);
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutRes.GIF_SEARCH_RESULT, container, false);
    }

    private void showProgress() {
        mProgressBarVG.setVisibility(View.VISIBLE);
    }

    private void hideProgress() {
        mProgressBarVG.setVisibility(View.GONE);
    }

    @Override
    public int getResultCount() {
        // Zero until onViewCreated has built the adapter.
        return adapter == null ? 0 : adapter.getItemCount();
    }
}
