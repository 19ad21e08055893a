/*
 * Shows a vertical list of browsing-history entries whose title contains the typed text, with
 * remote search suggestions placed ahead of them. The constructor starts a background load of
 * every history URL into mAllUrlCache and then runs search("") on the UI thread. search() does
 * nothing until that load finishes. After that it filters the cache at once and, unless
 * suggestions are disabled, posts the keywords to a handler on a background looper that exists
 * only while the view is attached. Fetched suggestions return to the UI thread and replace the
 * list with suggestions followed by matching history, and a history-changed broadcast reloads the
 * cache while attached.
 */
package com.torlabex.browser.ui.view;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import browseradapter.UrlAdapter;

import common.AppUtils;
import common.BackgroundExecutor;
import common.ReceiverManager;

import core.AppContext;

import history.HistoryActions;
import history.HistoryManager;

import java.util.ArrayList;
import java.util.List;

import service.SugFetcher;

public class SearchSugPanel extends RecyclerView {

    private UrlAdapter mAdapter;

    /**
     * Snapshot of all history URLs, replaced whole by loadUrls on a background thread; it stays
     * null until the first load completes, and search() treats null as not ready.
     */
    private List<history.UrlItem> mAllUrlCache;

    /**
     * Set in onAttachedToWindow and cleared to null in onDetachedFromWindow; requestGoogleComplete
     * checks for null, so a search while detached sends no request.
     */
    private volatile ServiceHandler mServiceHandler;

    private volatile Looper mServiceLooper;

    public SearchSugPanel(Context context) {
        this(context, null);
    }

    public SearchSugPanel(Context context, AttributeSet attrs) {
        super(context, attrs);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        setLayoutManager(layoutManager);

        mAdapter = new UrlAdapter(getContext());
        setAdapter(mAdapter);

        loadUrls();
    }

    /**
     * Makes one row per suggestion string, titled with the shared suggestion label and using the
     * suggestion text as its URL, then appends history matches for the same filter, so suggestions
     * always come first; for example, two suggestions plus three matching history items give five
     * rows.
     */
    private void appendGoogleSug(List<String> sugList, String filter) {
        List<history.UrlItem> sugUrlList = new ArrayList<>();

        for (String sug : sugList) {
            history.UrlItem urlItem = new history.UrlItem();
            urlItem.title = getContext().getString(browserres.CommonStrings.search_suggestion);
            urlItem.url = sug;
            sugUrlList.add(urlItem);
        }

        // Before the cache has loaded, only the suggestion rows are shown.
        if (mAllUrlCache != null) {
            sugUrlList.addAll(filterUrls(filter));
        }
        mAdapter.setItems(sugUrlList);
    }

    /**
     * Case-sensitive substring test on each title via String.contains, so an empty search matches
     * every item, which is how search("") lists the whole history; callers must ensure
     * mAllUrlCache is non-null.
     */
    private List<history.UrlItem> filterUrls(String search) {
        List<history.UrlItem> urlItems = new ArrayList<>();
        for (history.UrlItem item : mAllUrlCache) {
            if (item.title.contains(search)) {
                urlItems.add(item);
            }
        }
        return urlItems;
    }

    // Fetches suggestions on the background looper and hands them to the UI thread
    private final class ServiceHandler extends Handler {
        public ServiceHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // Runs on the background looper thread; a null or empty result leaves the current list
            // untouched, and the UI update is skipped once the context is no longer alive.
            String keywords = (String) msg.obj;
            List<String> sugList = SugFetcher.fetch(keywords);
            if (sugList != null && sugList.size() > 0) {
                if (AppUtils.isAlive(getContext())) {
                    AppUtils.runOnUiThread(() -> {
                        forwardSuggestions(sugList, keywords);
                    });
                }
            }
        }

        private void forwardSuggestions(List<String> sugList, String keywords) {
            appendGoogleSug(sugList, keywords);
        }
    }

    private void requestGoogleComplete(String keywords) {
        if (mServiceHandler == null) return;

        // Drops any queued request that has not started, so fast typing fetches only the latest
        // keywords; a fetch already running still finishes and posts its own results.
        mServiceHandler.removeMessages(0);
        Message msg = new Message();
        msg.what = 0;
        msg.obj = keywords;
        mServiceHandler.sendMessage(msg);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Each attach starts a new thread, and the matching detach quits its looper.
        HandlerThread thread = new HandlerThread("SearchSugPanel");
        thread.start();

        mServiceLooper = thread.getLooper();
        mServiceHandler = new ServiceHandler(mServiceLooper);

        ReceiverManager.getInstance().register(getContext(), mRefreshTask, HistoryActions.HISTORY_CHANGED);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Quitting discards pending messages, and nulling the handler makes later search calls
        // skip the remote request.
        mServiceLooper.quit();
        mServiceHandler = null;

        ReceiverManager.getInstance().unregister(getContext(), mRefreshTask);
    }

    public void search(String keywords) {
        if (mAllUrlCache == null) return;

        if (!AppContext.getInstance().isSuggestionDisabled()) {
            requestGoogleComplete(keywords);
        }
        // History matches appear immediately; arriving suggestions later replace this list with
        // suggestions plus the same matches.
        mAdapter.setItems(filterUrls(keywords));
    }

    private Runnable mRefreshTask = () -> {
        loadUrls();
    };

    /**
     * The cache is assigned on the executor thread, and search("") then runs on the UI thread to
     * show every cached entry.
     */
    private void loadUrls() {
        BackgroundExecutor.execute(() -> {
            mAllUrlCache = HistoryManager.getAllUrls(getContext());
            AppUtils.runOnUiThread(() -> {

                search("");
            });
        });
    }

    public void setOnActionListener(UrlAdapter.OnActionListener listener) {
        mAdapter.setOnActionListener(listener);
    }
}
