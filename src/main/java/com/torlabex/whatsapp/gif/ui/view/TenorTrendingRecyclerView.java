/*
 * Shows a paged staggered grid of trending GIFs under a header that holds the hot-tag strip. A
 * background task started in the constructor leads to loadInitialData. That method shows the
 * cached trending page on the UI thread, taken from memory or else from stored JSON, and then
 * requests a fresh first page. Responses arrive at onReceiveSearchResultsSucceed or
 * onReceiveSearchResultsFailed. A first-page response whose leading GIF id matches the one shown
 * is ignored; a new one replaces the items and is written back to the cache. mNextPageId carries
 * the paging cursor between requests.
 */
package com.torlabex.whatsapp.gif.ui.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mp4mp3.R;
import com.torlabex.whatsapp.gif.ui.widget.TenorStaggeredGridLayoutManager;
import com.torlabex.whatsapp.gif.util.TensorCacheManager;
import com.tenor.android.core.model.impl.Result;
import com.tenor.android.core.network.ApiClient;
import com.tenor.android.core.response.BaseError;
import com.tenor.android.core.response.impl.TrendingGifResponse;
import com.dalmelia.lib.logger.SLogger;
import com.dalmelia.lib.uitls.TaskExecutor;
import com.dalmelia.lib.widget.VelocityRecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import np.NPFog;

import retrofit2.Call;

import unnamed.AppHelper;
import unnamed.CachedTrendingTask;
import unnamed.GifAdapter;
import unnamed.HeaderAdapter;
import unnamed.OnTrendingLoadListener;
import unnamed.Prefs;
import unnamed.TenorCache;
import unnamed.TrendingCacheCallback;
import unnamed.TrendingCallback;
import unnamed.TrendingInitTask;
import unnamed.TrendingScrollListener;
import unnamed.WeakRefUtils;

public class TenorTrendingRecyclerView extends VelocityRecyclerView {
    private static final int SEARCH_BATCH_SIZE = NPFog.d(16851199);
    private final WeakReference<Context> mWeakRef;
    private GifAdapter mAdapter;
    public TenorStaggeredGridLayoutManager mStaggeredGridLayoutManager;
    private HeaderAdapter mSmartRecyclerAdapter;
    /**
     * Paging cursor: empty requests the first page, and "0" makes loadData stop. Each successful
     * response replaces it with that response's next value.
     */
    private String mNextPageId = "";
    private View mHeaderRootView;
    /**
     * Public flag that is cleared after each applied response.
     */
    public boolean mIsLoadingMore;
    private OnTrendingLoadListener mOnLoadListener;

    public TenorTrendingRecyclerView(Context context) {
        this(context, null);
    }

    public TenorTrendingRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mWeakRef = new WeakReference<>(context);
        mAdapter = new GifAdapter(context, new ArrayList<>());
        mStaggeredGridLayoutManager = new TenorStaggeredGridLayoutManager();
        setLayoutManager(mStaggeredGridLayoutManager);
        mSmartRecyclerAdapter = new HeaderAdapter(mAdapter);
        setAdapter(mSmartRecyclerAdapter);
        // The scroll listener receives this view, which gives it access to loadData and the public
        // loading flag.
        addOnScrollListener(new TrendingScrollListener(this, 14));
        initHeaderView();
        initData();
    }

    /**
     * Static entry points let tasks holding this view reach the private initial-load and
     * cached-display methods.
     */
    public static void runInitialLoad(TenorTrendingRecyclerView view) {
        view.loadInitialData();
    }

    public static void runShowCachedData(TenorTrendingRecyclerView view, TensorCacheManager.TrendingData trendingData) {
        view.showCachedData(trendingData);
    }

    private void initData() {
        TaskExecutor.execute(new TrendingInitTask(this, 20));
    }

    private void initHeaderView() {
        mHeaderRootView = LayoutInflater.from(getContext()).inflate(R.layout.gif_header_trend, null);
        // The header is inflated without a parent and stays hidden until cached or fresh data is
        // shown.
        mHeaderRootView.setVisibility(View.GONE);
        mSmartRecyclerAdapter.addHeaderView(mHeaderRootView);

        HotTagRecyclerView tagRecyclerView = mHeaderRootView.findViewById(NPFog.d(2114462536));
        View titleTV = mHeaderRootView.findViewById(R.id.titleTV);
        // The trend title is shown only when the tag strip reports at least one item.
        titleTV.setVisibility(tagRecyclerView.getItemCount() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns false for a null or empty new list, and true when nothing is shown yet. Otherwise it
     * compares only the first ids: if the grid starts with id "a" and the response also starts
     * with "a", the result is false and the response is ignored.
     */
    private boolean isChanged(List<Result> gifList) {
        if (gifList == null || gifList.size() == 0) {
            return false;
        }

        int count = mAdapter.getItemCount();
        if (count == 0) {
            return true;
        }

        String id = gifList.get(0).getId();
        ArrayList<Result> data = mAdapter.items;
        String oldId = (data != null && data.size() != 0 ? data.get(0) : null).getId();
        return !id.equals(oldId);
    }

    /**
     * Replaces the items with the cached list and restores its cursor, so the next page continues
     * from where the cached page ended. The listener then receives the resulting count.
     */
    private void showCachedData(TensorCacheManager.TrendingData trendingData) {
        mHeaderRootView.setVisibility(View.VISIBLE);
        mAdapter.setData(trendingData.resultList, true);
        mNextPageId = trendingData.nextId;
        SLogger.d("load trending data from cache");
        if (mOnLoadListener != null) {
            int itemCount = mAdapter.getItemCount();
            mOnLoadListener.onLoadSuccess(itemCount);
        }
    }

    /**
     * Prefers the in-memory cache. Otherwise it parses the stored JSON into that cache and also
     * fires a 20-item trending request whose callback has no reference to this view. Display is
     * posted to the UI thread because view changes must run there. A fresh first page is always
     * requested at the end.
     */
    private void loadInitialData() {
        TensorCacheManager.TrendingData data = TenorCache.trendingData;
        if (data == null) {
            String jsonData = TenorCache.getString("key_trending_data");
            if (!TextUtils.isEmpty(jsonData)) {
                Gson gson = new GsonBuilder().create();
                //由json串转成对象
                TenorCache.trendingData = gson.fromJson(jsonData, TensorCacheManager.TrendingData.class);

                ApiClient.getInstance(AppHelper.getAppContext())
                        .getTrending(ApiClient.getServiceIds(AppHelper.getAppContext()),
                                20,
                                "",
                                null,
                                Prefs.getString("key_quality", "medium"),
                                Prefs.getString("key_size", "all"))
                        .enqueue(new TrendingCacheCallback(1));
                // Picks up the freshly parsed data so it can be shown below.
                data = TenorCache.trendingData;
            }
        }
        if (data != null) {
            AppHelper.runOnUiThread(new CachedTrendingTask(15, this, data));
        }

        // Runs even after cached data was shown. isChanged then discards the response when its
        // first GIF matches the cached one.
        loadData(true);
    }


    /**
     * Quality and size come from preferences, defaulting to "medium" and "all". The refresh flag
     * is handed to TrendingCallback together with this view.
     */
    private Call<TrendingGifResponse> search(int pageSize, String pageId, boolean refresh) {
        Call<TrendingGifResponse> call = ApiClient.getInstance(AppHelper.getAppContext())
                .getTrending(ApiClient.getServiceIds(AppHelper.getAppContext()),
                        pageSize,
                        pageId,
                        null,
                        Prefs.getString("key_quality", "medium"),
                        Prefs.getString("key_size", "all"));
        call.enqueue(new TrendingCallback(1, this, refresh));
        return call;
    }

    /**
     * The listener (the GIF page) gets the number of GIFs still shown and decides what to show.
     */
    public final void onReceiveSearchResultsFailed(BaseError error) {
        // The error may be null and is logged only when present. The listener still receives the
        // number of items shown, which can include cached ones.
        if (error != null) {
            SLogger.wu("[GIF]load trending gif error", "error", error.getMessage());
        }

        if (mOnLoadListener != null) {
            int count = mAdapter.getItemCount();
            mOnLoadListener.onLoadFailed(count);
        }
    }

    public final void onReceiveSearchResultsSucceed(TrendingGifResponse tenorGifResponse, boolean isClear) {
        // Drops the response once the context is no longer reachable.
        if (!hasRef()) {
            return;
        }

        // An unchanged response leaves items, cursor and loading flag as they are, and the
        // listener is not notified.
        if (!isChanged(tenorGifResponse.getResults())) {
            SLogger.d("The trending data from cache is the newest");
            return;
        }

        mHeaderRootView.setVisibility(View.VISIBLE);
        mNextPageId = tenorGifResponse.getNext();
        mAdapter.setData(tenorGifResponse.getResults(), isClear);
        mIsLoadingMore = false;
        // Only first-page responses scroll to the top and overwrite the stored data. The cache
        // therefore holds just the first page plus its cursor.
        if (isClear) {
            scrollToPosition(0);
            if (tenorGifResponse.getResults().size() > 0) {
                TensorCacheManager.TrendingData data = new TensorCacheManager.TrendingData();
                data.nextId = mNextPageId;
                data.resultList = tenorGifResponse.getResults();
                TenorCache.save(data, "key_trending_data");
            }
        }
        if (mOnLoadListener != null) {
            int itemCount = mAdapter.getItemCount();
            mOnLoadListener.onLoadSuccess(itemCount);
        }
        SLogger.d("load trending gif complete, size:" + tenorGifResponse.getResults().size());
    }

    /**
     * The load listener of the GIF page.
     */
    public interface OnLoadListener extends OnTrendingLoadListener {
    }

    public void setOnLoadListener(OnTrendingLoadListener listener) {
        mOnLoadListener = listener;
    }

    public void loadData(boolean isClear) {
        // "0" marks that there are no more pages. A clear request sends an empty cursor to fetch
        // the first page, with 18 items per page.
        if ("0".equals(mNextPageId)) {
            return;
        }
        search(18, isClear ? "" : mNextPageId, isClear);
    }

    @Override
    public boolean hasRef() {
        return WeakRefUtils.isAlive(mWeakRef);
    }

    @Override
    public Context getRef() {
        return mWeakRef.get();
    }

    @Override
    public WeakReference<Context> getWeakRef() {
        return mWeakRef;
    }
}
