/*
 * Shows a paged, endlessly scrolling list of sticker sets from TStickerSetRepository, sorted by
 * new or trending and narrowed by a chosen filter. Pages are fetched on a background executor and
 * applied to the adapter on the UI thread. A fresh load resets the paging cursor and bumps a
 * generation counter, so pages from an older query are dropped. Until the first network page
 * arrives, the fragment shows a list read from a local cache file, or failing that from a bundled
 * asset, and each changed first page is written back to that cache. A local broadcast, a sort tab
 * or a filter change starts a fresh load.
 */
package com.torlabex.whatsapp.stickers.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.common.util.CollectionUtils;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torlabex.whatsapp.stickers.telegram.TStickerSet;
import com.torlabex.whatsapp.stickers.telegram.TStickerSetRepository;
import com.torlabex.whatsapp.stickers.ui.dialog.SearchTypeSelectDialog;
import com.dalmelia.lib.widget.RecyclerViewForEmpty;

import fragment.BaseFragment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import logging.Logger;

import loader.PageResult;
import loader.LottieLoader;

import adapter.StickerResultAdapter;

import util.AppUtils;
import util.BackgroundExecutor;
import util.FileUtils;

import app.AppContext;

import toast.ToastUtils;

import resources.AppLayouts;
import resources.AppStrings;

public class AllStickersFragment extends BaseFragment {

    private RefreshReceiver refreshReceiver;

    /**
     * Paging state that loadPage and reload read and write under the fragment's lock. hasMore is
     * the repository's last answer, loading marks a fetch in progress, and reloadPending records a
     * fresh load requested meanwhile.
     */
    private boolean hasMore = true;
    private boolean loading = false;
    private boolean reloadPending = false;
    /**
     * Bumped by every fresh reload; a fetch whose captured value no longer matches is stale.
     */
    private int loadGeneration = 0;

    private TStickerSetRepository.FilterType filterType = TStickerSetRepository.FilterType.ALL;
    private TStickerSetRepository.SortOrder sortType = TStickerSetRepository.SortOrder.NEW;

    @BindView
    TextView mNewSortType;
    @BindView
    TextView mTrendingSortType;
    @BindView
    RecyclerViewForEmpty mRecyclerView;
    @BindView
    View mTopView;

    private StickerResultAdapter adapter;
    /**
     * Cursor for the next page; null means no page has been stored since the last fresh reload.
     */
    private DocumentSnapshot lastDocument;

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(AppLayouts.fragment_all_stickers, container, false);
    }

    public List<TStickerSet> getCurrentStickers() {
        // Returns an empty list before the adapter exists.
        return adapter == null ? new ArrayList<>() : adapter.getData();
    }

    @OnClick
    public void onNewSortTypeClicked() {
        setSortType(TStickerSetRepository.SortOrder.NEW);
        reload(true);
        Logger.event("browser sticker by new");
    }

    @OnClick
    public void onTrendingSortTypeClicked() {
        setSortType(TStickerSetRepository.SortOrder.TRENDING);
        reload(true);
        Logger.event("browser sticker by trending");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRecyclerView();
        setSortType(TStickerSetRepository.SortOrder.NEW);

        // The view can be created again while the fragment lives on. The old receiver is
        // unregistered first so each broadcast is handled once.
        if (refreshReceiver != null) {
            LocalBroadcastManager.getInstance(AppContext.getContext()).unregisterReceiver(refreshReceiver);
        }
        refreshReceiver = new RefreshReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.action.sticker.refresh");
        LocalBroadcastManager.getInstance(AppContext.getContext()).registerReceiver(refreshReceiver, filter);
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new StickerResultAdapter(getContext(), new ArrayList<>());

        // Queued before the first fresh load. showCachedStickers fills the adapter only while it
        // is still empty, so a network page that lands first is not overwritten.
        BackgroundExecutor.execute(this::showCachedStickers, true);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // A fast fling may have paused animations. Once scrolling stops they resume, and
                // the whole list is rebound so they restart.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (LottieLoader.getInstance().isPaused()) {
                        LottieLoader.getInstance().resume();
                        adapter.notifyDataSetChanged();
                    }
                }

                // Reaching the bottom while a page is still loading only shows a notice;
                // onScrolled requests the next page.
                if (mRecyclerView != null
                        && newState == RecyclerView.SCROLL_STATE_IDLE
                        && !mRecyclerView.canScrollVertically(1)) {
                    if (loading) {
                        ToastUtils.info(getContext(), AppStrings.loading).show();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Hides the top view on a downward scroll of more than 30 pixels once past the
                // second item. An upward scroll of the same size shows it again.
                if (dy > 30 && layoutManager.findFirstVisibleItemPosition() > 1) {
                    mTopView.setVisibility(View.GONE);
                }
                if (dy < -30) {
                    mTopView.setVisibility(View.VISIBLE);
                }
                // Prefetches the next page once the last visible position passes half the loaded count,
                // e.g. above 10 when 20 items are loaded.
                if (hasMore
                        && !loading
                        && layoutManager.findLastVisibleItemPosition() > adapter.getItemCount() / 2) {
                    reload(false);
                }
            }
        });

        final int maxFlingVelocity = getMaxFlingVelocity();
        mRecyclerView.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                // Pause animations on fast flings
                if (velocityY > maxFlingVelocity / 7) {
                    // The threshold is a seventh of the maximum fling velocity, for example 3000
                    // when the maximum is 21000. Only positive vertical velocities are checked.
                    LottieLoader.getInstance().pause();
                }
                // Returning false lets RecyclerView run the fling as usual.
                return false;
            }
        });

        reload(true);
    }

    /**
     * Either list being empty also counts as a change. So a fresh page whose first set equals the
     * one already shown leaves both the adapter and the cache untouched.
     */
    private boolean isFirstStickerChanged(List<TStickerSet> newPack) {
        // 列表为空，或者第一个已经变化
        return CollectionUtils.isEmpty(adapter.getData())
                || CollectionUtils.isEmpty(newPack)
                || !adapter.getData().get(0).equals(newPack.get(0));
    }

    private void handleLoadedPage(PageResult<TStickerSet> result, boolean clear) {
        // The page may arrive after the fragment's context is gone, and it is then dropped.
        if (!AppUtils.isAlive(getContext())) {
            return;
        }
        // A fresh page replaces the list only when its first set changed, while a next page is
        // always appended. An empty fresh page shows a no-result warning, and an empty next page
        // is ignored.
        if (!CollectionUtils.isEmpty(result.items)) {
            if (clear) {
                if (isFirstStickerChanged(result.items)) {
                    adapter.setData(result.items);
                    cacheStickersAsync(result.items);
                }
            } else {
                adapter.appendData(result.items);
            }
        } else {
            if (clear) {
                ToastUtils.warning(getContext(), AppStrings.no_result).show();
            }
        }
    }

    /**
     * Runs on the background executor. A call made while another load is running returns at once;
     * a fresh load is run again once the running one ends, whose result is then dropped.
     */
    private void loadPage(boolean clear) {
        int gen;
        // 如果正在 loading
        synchronized (this) {
            // Only a fresh request is remembered while a fetch is busy; a next-page request made
            // then is dropped.
            if (loading) {
                if (clear) {
                    reloadPending = true;
                }
                return;
            }
            loading = true;
            // The generation is captured under the same lock that sets loading, so any reload
            // after this point marks this fetch stale.
            gen = loadGeneration;
        }

        Logger.debug("Start to load more data");
        // The fetch runs outside the lock and blocks this background thread until it returns.
        PageResult<TStickerSet> result = fetchPage();
        Logger.debug("load more data completed, size: " + (CollectionUtils.isEmpty(result.items) ? 0 : result.items.size()));

        DocumentSnapshot newLast = result.lastDocument;
        boolean stale;
        boolean rerun;
        synchronized (this) {
            stale = gen != loadGeneration;
            if (!stale) {
                // A null cursor from the repository keeps the previous one.
                if (newLast != null) {
                    lastDocument = newLast;
                }
                hasMore = result.hasMore;
            }
            // reloadPending is checked before staleness, so a waiting fresh load always runs, on
            // this same thread, even when this page is dropped.
            rerun = reloadPending;
            reloadPending = false;
            loading = false;
        }
        if (rerun) {
            loadPage(true);
            return;
        }
        if (stale) {
            return;
        }
        AppUtils.runOnUiThread(() -> handleLoadedPage(result, clear));

        // After a fresh first page, the next page is queued at once, using the cursor stored
        // above.
        if (clear) {
            reload(false);
        }
    }

    private void onFilterChanged(TStickerSetRepository.FilterType type) {
        filterType = type;
        reload(true);
        Logger.debug("Filter type changed, filterType: " + type.name());
    }

    /**
     * Builds the query from the current filter, sort order and cursor. These fields are read on
     * the background thread.
     */
    private PageResult<TStickerSet> fetchPage() {
        TStickerSetRepository.SearchParams searchParams = new TStickerSetRepository.SearchParams();
        searchParams.filterType = filterType;
        searchParams.sortOrder = sortType;
        searchParams.lastDocument = lastDocument;
        return TStickerSetRepository.getInstance().search(searchParams);
    }

    /**
     * A fresh load bumps the generation and resets the cursor and hasMore under the lock before
     * queuing, so any fetch already running becomes stale. A next-page load only queues.
     */
    private void reload(boolean clear) {
        if (clear) {
            synchronized (this) {
                loadGeneration++;
                lastDocument = null;
                hasMore = true;
            }
        }

        BackgroundExecutor.execute(() -> loadPage(clear), true);
    }

    private List<TStickerSet> loadCachedStickers() {
        // The saved file takes priority. The bundled "stickers" asset is read only when the file
        // is missing or empty, and a failure to open it is ignored.
        String jsonStr = getCacheFile().exists() ? FileUtils.readFile(getCacheFile()) : null;
        if (TextUtils.isEmpty(jsonStr)) {
            try {
                InputStream is = AppContext.getContext().getAssets().open("stickers");
                jsonStr = FileUtils.readStream(is);
            } catch (IOException e) {
                // EMPTY
            }
        }

        if (!TextUtils.isEmpty(jsonStr)) {
            Type type = new TypeToken<List<TStickerSet>>() {
            }.getType();
            return new Gson().fromJson(jsonStr, type);
        }
        // Returns null when neither source has any text.
        return null;
    }

    /**
     * Keeps exactly one of the two sort tabs marked selected.
     */
    private void setSortType(TStickerSetRepository.SortOrder type) {
        this.sortType = type;
        mNewSortType.setSelected(type == TStickerSetRepository.SortOrder.NEW);
        mTrendingSortType.setSelected(sortType == TStickerSetRepository.SortOrder.TRENDING);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration made in onViewCreated.
        LocalBroadcastManager.getInstance(AppContext.getContext()).unregisterReceiver(refreshReceiver);
    }

    @OnClick
    public void onEmojiTVClicked() {
        startActivity(new Intent(getContext(), SearchStickerByEmojiActivity.class));
        Logger.event("enter search sticker by emoji");
    }

    @OnClick
    public void onFilterBtnClicked() {
        SearchTypeSelectDialog dlg = new SearchTypeSelectDialog(getActivity(), filterType);
        dlg.setOnTypeSelectedListener(this::onFilterChanged);
        dlg.show();
    }

    /**
     * Any broadcast with the refresh action starts a fresh load.
     */
    private class RefreshReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            reload(true);
        }
    }


    private File getCacheFile() {
        return new File(getContext().getFilesDir(), "default_stickers");
    }

    private int getMaxFlingVelocity() {
        try {
            return ViewConfiguration.get(getContext()).getScaledMaximumFlingVelocity();
        } catch (Exception ex) {
            // EMPTY
        }
        // Fallback used when ViewConfiguration cannot be read.
        return 21000;
    }

    private void showCachedStickers() {
        List<TStickerSet> cached = loadCachedStickers();
        AppUtils.runOnUiThread(() -> {
            if (AppUtils.isAlive(getContext()) && CollectionUtils.isEmpty(adapter.getData())) {
                adapter.setData(cached);
            }
        });
    }

    /**
     * Overwrites the cache file with the whole list as JSON, the same format loadCachedStickers
     * parses back.
     */
    private void saveStickers(List stickers) {
        FileUtils.writeFile(getCacheFile(), new Gson().toJson(stickers));
    }

    private void cacheStickersAsync(List<TStickerSet> stickers) {
        BackgroundExecutor.execute(() -> saveStickers(stickers), true);
    }
}
