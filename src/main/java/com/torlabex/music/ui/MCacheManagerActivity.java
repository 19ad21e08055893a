/*
 * Lists the app's cached tracks with their on-disk sizes and deletes the ones the user selects.
 * refresh runs loadCachedItems on a background executor, which joins download records, music item
 * rows and cache files into one entry per source URL; updateList then applies that list on the UI
 * thread. refreshTask is registered through ReceiverManager and reruns the load without the
 * progress bar. Selection changes reported by the adapter drive the delete bar, the select-all box
 * and the subtitle total.
 */
package com.torlabex.music.ui;

import adapter.CacheAdapter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.AppContext;

import base.BaseActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.torlabex.download.engine.db.MusicItemInfo;
import com.dalmelia.lib.widget.RecyclerViewForEmpty;

import common.AppUtils;
import common.BackgroundExecutor;
import common.DialogUtils;
import common.ReceiverManager;

import data.DownloadRecord;
import data.DownloadRecords;
import data.MusicItemDao;
import data.ReceiverMode;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import media.CacheManager;

import res.Layouts;
import res.Strings;

import util.ScreenUtils;

import widget.ToastUtils;

public class MCacheManagerActivity extends BaseActivity {
    @BindView
    RecyclerViewForEmpty mRecyclerView;
    @BindView
    ViewGroup mProgressBarVG;
    @BindView
    View mTopVG;
    @BindView
    View mDeleteVG;
    @BindView
    TextView mSizeTV;
    @BindView
    ImageView mCheckBox;

    private CacheAdapter adapter;
    /**
     * Held in a field so that onDestroy unregisters the same Runnable instance that onCreate
     * registered.
     */
    private Runnable refreshTask = () -> {
        refreshFromTask();
    };

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(Layouts.activity_cache_manage);
        setTitleRes(Strings.storage_usage);
        initRecyclerView();

        // Registered after initRecyclerView because the refresh it triggers ends in
        // adapter.setItems, which needs the adapter to exist.
        ReceiverManager.getInstance().register(this, refreshTask, 200L, ReceiverMode.MAIN_THREAD);

        // The first load shows the progress bar, and the matching updateList call hides it again.
        refresh(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unregistered here so refreshTask stops reloading data for a destroyed activity.
        ReceiverManager.getInstance().unregister(this, refreshTask);
    }

    @OnClick
    public void onDeleteBtnClicked() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(Strings.confirm);
        builder.setMessage(Strings.cache_clean_msg);
        // Only the positive button deletes; the cancel button has a null listener, so it just
        // dismisses the dialog.
        builder.setPositiveButton(Strings.clear, (dialog, which) -> deleteSelectedCache(dialog, which));
        builder.setNegativeButton(android.R.string.cancel, null);
        DialogUtils.show(builder);
    }

    @OnClick
    public void onCheckItemClicked() {
        // The box is toggled first and its new state decides the action: selected means select
        // every row, otherwise clear the selection.
        mCheckBox.setSelected(!mCheckBox.isSelected());
        if (mCheckBox.isSelected()) {
            adapter.selectAll();
        } else {
            adapter.clearSelection();
        }
    }

    @OnClick
    public void onTopItemClicked() {
        // The top row reuses the checkbox toggle, so tapping either area has the same effect.
        onCheckItemClicked();
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new CacheAdapter(this);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(adapter);

        // Every change in the adapter's selection goes to onSelectionChanged, which keeps the
        // delete bar, checkbox and subtitle in step.
        adapter.setOnSelectionChangedListener(count -> onSelectionChanged(count));
    }

    /**
     * Runs on the UI thread from the dialog callback. Each selected item's cache is deleted by its
     * sourceWebsiteUrl before the rows are removed, because removeSelectedItems empties the list
     * being iterated.
     */
    private void deleteSelectedCache(DialogInterface dialog, int which) {
        for (CacheAdapter.CacheItem item : adapter.getSelectedItems()) {
            CacheManager.getInstance().deleteCache(AppContext.getContext(), item.info.sourceWebsiteUrl, true);
        }
        adapter.removeSelectedItems();
        mDeleteVG.setVisibility(View.GONE);

        ToastUtils.makeText(this, Strings.delete_finished).show();
    }

    private void refresh(boolean showProgressBar) {
        if (showProgressBar) {
            showProgressBar();
        }

        // The flag is passed through so that only a load that showed the progress bar hides it.
        BackgroundExecutor.execute(() -> loadDataAsync(showProgressBar), true);
    }

    private void refreshFromTask() {
        // Reloads triggered by the receiver run silently, without showing the progress bar.
        refresh(false);
    }

    private void loadDataAsync(boolean showProgressBar) {
        List<CacheAdapter.CacheItem> items = loadCachedItems();
        // The loaded list is handed to the UI thread because views may only be changed there.
        AppUtils.runOnUiThread(() -> updateList(items, showProgressBar));
    }

    private void updateList(List<CacheAdapter.CacheItem> items, boolean showProgressBar) {
        // The background load can finish after the activity is gone or its views are unbound, so
        // the result is dropped in that case.
        if (!AppUtils.isActivityValid(this)
            || mRecyclerView == null) {
            return;
        }

        // The empty view is inflated only on the first result; later refreshes reuse it.
        if (!mRecyclerView.hasSetEmptyView()) {
            View emptyView = LayoutInflater.from(this).inflate(Layouts.layout_empty, null);
            mRecyclerView.setEmptyView(emptyView);
        }

        // With no items, the select-all row is hidden.
        mTopVG.setVisibility(items.size() == 0 ? View.GONE : View.VISIBLE);

        String sizeString = formatTotalSize(items);
        String countString = getString(Strings.items_count, items.size());
        mSizeTV.setText(getString(Strings.app_storage_usage, countString, sizeString));
        adapter.setItems(items);

        if (showProgressBar) {
            hideProgressBar();
        }
    }

    private List<CacheAdapter.CacheItem> loadCachedItems() {
        // A null or empty record list returns early, so the IN clause below is only built when at
        // least one URL exists.
        List<DownloadRecord> records = DownloadRecords.queryRecords(this, null, null);
        if (records == null || records.size() == 0) {
            return new ArrayList<>();
        }

        // The set removes duplicate URLs so each appears only once in the query.
        Set<String> urls = new HashSet<>();
        for (DownloadRecord record : records) {
            urls.add(record.sourceWebsiteUrl);
        }

        Map<String, MusicItemInfo> items = new HashMap<>();
        StringBuffer sb = new StringBuffer();
        // Each URL is quoted by sqlEscapeString and followed by a comma; for URLs a and b the
        // buffer holds 'a','b', and the substring below drops the last comma.
        for (String url : urls) {
            sb.append(DatabaseUtils.sqlEscapeString(String.valueOf(url)) + ",");
        }

        for (MusicItemInfo musicItemInfo : MusicItemDao.queryItems(this,
                "source_website_url IN(" + sb.substring(0, sb.length() - 1) + ")", null)) {
            // Keyed by URL, so a later row with the same URL replaces an earlier one.
            items.put(musicItemInfo.sourceWebsiteUrl, musicItemInfo);
        }

        // Sum cache file sizes by the file name before the first dot.
        Map<String, Long> options = new HashMap<>();
        // listFiles can return null, for example when the directory is missing, so the loop is
        // guarded.
        File[] cacheFiles = CacheManager.getInstance().getCacheDir(this).listFiles();
        if (cacheFiles != null && cacheFiles.length > 0) {
            for (File cacheFile : cacheFiles) {
                // For example, files x.0 of 100 bytes and x.1 of 50 bytes both map to key x, which
                // ends up at 150.
                String fileName = cacheFile.getName().split("\\.")[0];
                if (options.containsKey(fileName)) {
                    options.put(fileName, options.get(fileName) + cacheFile.length());
                } else {
                    options.put(fileName, cacheFile.length());
                }
            }
        }

        // A LinkedHashMap keeps the order of the records and merges all records that share a URL
        // into one entry.
        Map<String, CacheAdapter.CacheItem> groups = new LinkedHashMap<>();
        for (DownloadRecord record : records) {
            // Records with no matching music item row are left out.
            if (!items.containsKey(record.sourceWebsiteUrl)) {
                continue;
            }

            CacheAdapter.CacheItem cacheItem = groups.get(record.sourceWebsiteUrl);
            if (cacheItem == null) {
                cacheItem = new CacheAdapter.CacheItem();
                cacheItem.info = items.get(record.sourceWebsiteUrl);
                // The title comes from the localPath of the first record seen for this URL.
                cacheItem.title = CacheManager.getInstance().getDatabase().queryTitle(record.localPath);
                groups.put(record.sourceWebsiteUrl, cacheItem);
            }

            // Each record adds the size of its own cache file; with records mapping to x (150) and
            // to a name with no file, the entry totals 150.
            Long size = options.get(record.getCacheFileName());
            if (size != null) {
                cacheItem.size += size;
            }
        }

        List<CacheAdapter.CacheItem> result = new ArrayList<>();
        for (CacheAdapter.CacheItem item : groups.values()) {
            // Entries with no cached bytes on disk are dropped from the result.
            if (item.size == 0) {
                continue;
            }

            result.add(item);
        }

        return result;
    }

    private void showProgressBar() {
        // The view can be null once its bindings are cleared.
        if (mProgressBarVG != null) {
            mProgressBarVG.setVisibility(View.VISIBLE);
        }
    }

    private void hideProgressBar() {
        if (mProgressBarVG != null) {
            mProgressBarVG.setVisibility(View.GONE);
        }
    }

    private void onSelectionChanged(int selectedCount) {
        mDeleteVG.setVisibility(selectedCount > 0 ? View.VISIBLE : View.GONE);
        // The box is selected only when every row is selected; with zero rows and zero selected, 0
        // equals 0, so it also shows as selected.
        mCheckBox.setSelected(selectedCount == adapter.getItemCount());

        if (selectedCount == 0) {
            // With nothing selected, the plain title returns and the subtitle is cleared.
            setTitleRes(Strings.storage_usage);
            setSubtitleText(null);
        } else {
            setSubtitleText(formatTotalSize(adapter.getSelectedItems()));
        }
    }

    /**
     * Sums the item sizes, then joins the two strings returned by ScreenUtils.formatSize with no
     * separator.
     */
    private String formatTotalSize(List<CacheAdapter.CacheItem> items) {
        long totalSize = 0;
        for (CacheAdapter.CacheItem item : items) {
            totalSize += item.size;
        }
        Pair<String, String> totalSizePair = ScreenUtils.formatSize(totalSize);
        return totalSizePair.first + totalSizePair.second;
    }

}
