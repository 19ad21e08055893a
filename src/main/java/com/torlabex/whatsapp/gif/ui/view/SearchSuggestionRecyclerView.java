/*
 * Shows autocomplete suggestions for a typed query in a single horizontal row.
 * doGetSearchSuggestions cancels any in-flight request and hides the row for empty input;
 * otherwise it starts an asynchronous request for up to 10 suggestions. SuggestionCallback reports
 * results back through onReceiveSearchSuggestionsSucceeded, which refills the adapter's item list.
 * The context is held weakly, and hasRef decides whether arriving results are still applied.
 */
package com.torlabex.whatsapp.gif.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.tenor.android.core.network.ApiClient;
import com.tenor.android.core.response.impl.SearchSuggestionResponse;
import com.dalmelia.lib.widget.VelocityRecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import np.NPFog;

import retrofit2.Call;

import unnamed.AppHelper;
import unnamed.CollectionUtils;
import unnamed.SuggestionAdapter;
import unnamed.SuggestionCallback;
import unnamed.WeakRefUtils;

public class SearchSuggestionRecyclerView extends VelocityRecyclerView {
    private static final int MAX_ITEM = NPFog.d(16851175);
    private SuggestionAdapter mAdapter;
    private Call<SearchSuggestionResponse> mSearchSuggestionCall;
    /**
     * Results are dropped once this weakly held context is no longer reachable.
     */
    private final WeakReference<Context> mWeakRef;

    public SearchSuggestionRecyclerView(Context context) {
        this(context, null);
    }

    public SearchSuggestionRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchSuggestionRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mWeakRef = new WeakReference<>(context);
        mAdapter = new SuggestionAdapter(new ArrayList<>());
        setAdapter(mAdapter);
        setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
    }

    /**
     * Enqueues immediately and returns the call so the next query can cancel it.
     */
    private Call<SearchSuggestionResponse> getSearchSuggestions(String query) {
        Call<SearchSuggestionResponse> call = ApiClient.getInstance(AppHelper.getAppContext())
                .getSearchSuggestions(ApiClient.getServiceIds(AppHelper.getAppContext()), query, 10);
        call.enqueue(new SuggestionCallback(this, query));
        return call;
    }

    /**
     * A null or empty list, or a lost context, hides the row and leaves the old items in place.
     * Otherwise the adapter's own list is cleared and refilled in place before notifying. By the
     * final line the list is non-empty, so the row ends up visible.
     */
    public final void onReceiveSearchSuggestionsSucceeded(String query, List<String> resultList) {
        if (!hasRef() || CollectionUtils.isEmpty(resultList)) {
            setVisibility(GONE);
            return;
        }

        // Scrolls back to the first item so a new suggestion set starts at its beginning.
        scrollToPosition(0);
        ArrayList<String> items = mAdapter.items;
        items.clear();
        items.addAll(resultList);
        mAdapter.notifyDataSetChanged();
        setVisibility(resultList.size() > 0 ? VISIBLE : GONE);
    }

    public void doGetSearchSuggestions(String queryString) {
        // Cancelling first keeps a slower response for an earlier query from being delivered as a
        // success after a newer request. Retrofit reports a cancelled call to its callback as a
        // failure.
        if (mSearchSuggestionCall != null && !mSearchSuggestionCall.isCanceled()) {
            mSearchSuggestionCall.cancel();
        }
        // Empty input returns after the cancel, so no request is left pending.
        if (TextUtils.isEmpty(queryString)) {
            setVisibility(GONE);
            return;
        }
        mSearchSuggestionCall = getSearchSuggestions(queryString);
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
