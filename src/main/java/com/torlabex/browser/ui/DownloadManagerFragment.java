/*
 * Shows the stored download list and keeps it current. onViewCreated sets up the list and loads
 * once with the progress bar. After that, the refresh task registered with ReceiverManager in
 * onCreate reloads without it, until onDestroy unregisters it. Each load reads every record from
 * DownloadDao on a background thread, skips deleted ones, puts unfinished before finished, and
 * posts the list to the UI thread. onResume shows the permission banner only when overlay
 * permission is missing while ServiceUtils reports the service enabled.
 */
package com.torlabex.browser.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.torlabex.browser.ui.adapter.DownloadAdapter;
import com.torlabex.browser.ui.dialog.HowDownloadDialog;
import com.torlabex.download.engine.model.DownloadItem;
import com.torlabex.fb.download.ui.dialog.FloatPermissionDialog;
import com.dalmelia.lib.widget.RecyclerViewForEmpty;

import gb.DownloadDao;
import gb.ReceiveMode;

import ij.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import re.AppContext;

import si.AppUtils;
import si.BackgroundExecutor;
import si.ReceiverManager;
import si.ServiceUtils;

import ub.DownloadEngine;

import vh.PermissionUtils;

import wa.LayoutIds;

public class DownloadManagerFragment extends BaseFragment {
    @BindView
    protected RecyclerViewForEmpty mRecyclerView;
    @BindView
    ViewGroup mProgressBarVG;
    @BindView
    View mNoDataVG;
    @BindView
    View mPermissionVG;

    private DownloadAdapter mAdapter;

    /**
     * Kept in a field so the same Runnable instance passed to register in onCreate can be passed
     * to unregister in onDestroy.
     */
    private Runnable mRefreshTask = () -> {
        onRefreshTick();
    };

    private void initRecyclerView() {
        mAdapter = new DownloadAdapter(getContext(), new ArrayList<>());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void showDownloads(List<DownloadItem> downloads) {
        // A background load can finish after unbind has cleared the views; its result is then
        // dropped.
        if (mRecyclerView == null) {
            return;
        }
        // A null or empty list shows the no-data view instead of updating the adapter.
        if (downloads != null && downloads.size() > 0) {
            mAdapter.setItems(downloads);
            // Hidden again once data exists, since an earlier empty load may have shown it.
            mNoDataVG.setVisibility(View.GONE);
        } else {
            showNoData();
        }
        hideProgress();
    }

    private void loadDownloads() {
        // Runs on the background thread; only the finished list crosses to the UI thread.
        List<DownloadItem> downloadItemList = collectDownloadItems();
        AppUtils.runOnUiThread(() -> showDownloads(downloadItemList));
    }

    /**
     * needProgress is true only for the first load from onViewCreated; refresh ticks reload
     * silently.
     */
    private void refreshData(boolean needProgress) {
        if (needProgress) {
            showProgress();
        }
        BackgroundExecutor.execute(() -> {
            loadDownloads();
        }, true);
    }

    // Unfinished downloads come first, finished ones after them.
    private List<DownloadItem> collectDownloadItems() {
        List<DownloadItem> result = new ArrayList<>();
        List<DownloadItem> downloadItemList = DownloadDao.queryAll(AppContext.get());
        List<DownloadItem> finishedList = new ArrayList<>();
        List<DownloadItem> unfinished = new ArrayList<>();
        for (DownloadItem downloadItem : downloadItemList) {
            // Deleted records are read from the DAO but never shown.
            if (downloadItem.isDeleted) {
                continue;
            }
            // Only a progress of exactly 100 counts as finished; any other value, including 0,
            // goes to the unfinished group.
            if (downloadItem.downloadProgress == 100) {
                finishedList.add(downloadItem);
            } else {
                // Matches partly downloaded items, progress 1 to 99, that DownloadEngine is not
                // working on and whose isStart is true. For example, progress 40 with no active
                // download sets status 1, while progress 0 is left as is. The change is made only
                // on the in-memory item.
                if (downloadItem.downloadProgress < 100 && downloadItem.downloadProgress > 0
                        && !DownloadEngine.getInstance().isDownloading(downloadItem)
                        && downloadItem.isStart()
                ) {
                    downloadItem.downloadStatus = 1;
                }

                unfinished.add(downloadItem);
            }
        }
        // Each group keeps the order returned by DownloadDao.queryAll.
        result.addAll(unfinished);
        result.addAll(finishedList);
        return result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered with the application context; onDestroy unregisters it with the same context
        // and task.
        ReceiverManager.getInstance().register(AppContext.get(), mRefreshTask, 500L, ReceiveMode.MAIN_THREAD);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ReceiverManager.getInstance().unregister(AppContext.get(), mRefreshTask);
    }

    @OnClick
    public void onHowDownloadClicked() {
        new HowDownloadDialog(getContext()).show();
    }

    @OnClick
    public void onRequestPermissionClicked() {
        new FloatPermissionDialog(getContext()).show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Visible only when both hold: no overlay permission and ServiceUtils.isEnabled is true;
        // otherwise gone.
        mPermissionVG.setVisibility(!PermissionUtils.hasOverlayPermission(getContext()) && ServiceUtils.isEnabled(getContext())?View.VISIBLE:View.GONE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRecyclerView();
        // The adapter must exist before the first load posts its result, so initRecyclerView runs
        // first.
        refreshData(true);
    }

    private void showProgress() {
        mProgressBarVG.setVisibility(View.VISIBLE);
    }

    private void showNoData() {
        mNoDataVG.setVisibility(View.VISIBLE);
    }

    private void hideProgress() {
        mProgressBarVG.setVisibility(View.GONE);
    }

    private void onRefreshTick() {
        // Periodic reloads pass false so the progress bar does not flash on every tick.
        refreshData(false);
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.downloadManager, container, false);
    }
}
