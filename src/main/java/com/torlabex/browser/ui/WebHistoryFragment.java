/*
 * Shows page-type browsing history as an expandable list in three groups (today, yesterday,
 * earlier) and lets the user select entries and delete them. onViewCreated calls
 * setupRecyclerView, which wraps HistoryGroupAdapter in the expandable item manager and starts a
 * background load. loadHistoryGroups sorts the queried items into buckets off the main thread and
 * passes the groups back to the main thread through showGroups. Selection state lives in the
 * adapter: header clicks report a selected count, which switches the host toolbar between a count
 * title with a close icon and the default title with a back icon. Deleting goes from the popup
 * menu to a confirm dialog, then HistoryManager.delete and resetToolbar.
 */
package com.torlabex.browser.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import adapter.HistoryGroupAdapter;

import com.google.android.gms.common.util.CollectionUtils;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import com.dalmelia.lib.widget.RecyclerViewForEmpty;

import java.util.ArrayList;
import java.util.List;

import toast.ToastUtils;

import util.AppUtils;
import util.BackgroundExecutor;
import util.DialogUtils;

import res.CommonStrings;
import res.DrawableIds;
import res.LayoutIds;

import history.HistoryItem;
import history.HistoryManager;

import base.BaseActivity;
import db.BrowserPrefs;
import common.AppContext;
import common.PopupHelper;

public class WebHistoryFragment extends BaseFragment {
    /**
     * Assigned by WebHistoryFragment_ViewBinding from the inflated layout and set back to null
     * when that binding is unbound.
     */
    @BindView
    protected RecyclerViewForEmpty mRecyclerView;

    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView.Adapter wrappedAdapter;
    private RecyclerViewExpandableItemManager expandableManager;
    private HistoryGroupAdapter adapter;
    /**
     * Holds the last popup returned by showItemMenu, so that resetToolbar can dismiss it.
     */
    private PopupWindow popupWindow;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.WEB_HISTORY, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupRecyclerView(savedInstanceState);
    }

    @Override
    boolean onKeyEvent(KeyEvent event) {
        if (adapter != null && adapter.isSelectionMode()) {
            resetToolbar();
            return true;
        }
        return false;
    }

    @Override
    public void refresh() {
        updateSelectionCount(0);
        showItemMenu(null);
    }

    private BaseActivity getHostActivity() {
        // Throws ClassCastException if the host is not a BaseActivity, and needs the fragment to
        // be attached so that getContext() is not null.
        return (BaseActivity) getContext();
    }

    private void setupRecyclerView(Bundle savedInstanceState) {
        // Reads the expand/collapse state stored under this key. On first creation it is null, so
        // the manager starts from the defaults set below.
        Parcelable eimSavedState = (savedInstanceState != null) ? savedInstanceState.getParcelable("RecyclerViewExpandableItemManager") : null;

        expandableManager = new RecyclerViewExpandableItemManager(eimSavedState);

        adapter = new HistoryGroupAdapter(getContext(), new ArrayList<>());
        layoutManager = new LinearLayoutManager(getContext());
        // The RecyclerView gets this wrapper rather than HistoryGroupAdapter itself, so the
        // manager maps flat list positions to groups and children.
        wrappedAdapter = expandableManager.createWrappedAdapter(adapter);

        expandableManager.attachRecyclerView(mRecyclerView);
        // Groups start expanded unless restored state says otherwise.
        expandableManager.setDefaultGroupsExpandedState(true);

        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(wrappedAdapter);
        mRecyclerView.setHasFixedSize(false);

        adapter.setOnGroupActionListener(new HistoryGroupAdapter.OnGroupActionListener() {
            @Override
            public void onHeaderClick(int count) {
                if (count == 0) {
                    resetToolbar();
                } else {
                    updateSelectionCount(count);
                }
            }

            @Override
            public void onItemMenuClick(HistoryItem item, View anchor) {
                showItemMenu(item);
            }
        });

        // load data
        loadDataAsync();
    }

    public void setSelectionMode(boolean selectionMode, HistoryItem item) {
        adapter.setSelectionMode(selectionMode, item);
    }

    private void setHostTitle(String title) {
        getHostActivity().setToolbarTitle(title);
    }

    /**
     * Leaves selection mode, sets the title to the two strings joined by "/", and makes the back
     * icon finish the activity. An open popup is dismissed only if it is still showing.
     */
    private void resetToolbar() {
        setSelectionMode(false, null);
        setHostTitle(getString(CommonStrings.SELECTED) + "/" + getString(CommonStrings.ALL));
        getHostActivity().getToolbar().setNavigationIcon(DrawableIds.BACK);
        getHostActivity().getToolbar().setNavigationOnClickListener(v -> {
            onBackClick(v);
        });

        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    private void onBackClick(View view) {
        getActivity().finish();
    }

    private void loadDataAsync() {
        // The history query and the bucketing run on a BackgroundExecutor thread. Only showGroups
        // runs back on the main thread.
        BackgroundExecutor.execute(this::loadHistoryGroups);
    }

    private void loadHistoryGroups() {
        List<HistoryItem> allItems = HistoryManager.query(AppContext.getContext(), HistoryItem.TYPE_PAGE);
        List<HistoryItem> todayItems = new ArrayList<>();
        List<HistoryItem> yesterdayItems = new ArrayList<>();
        List<HistoryItem> earlyItems = new ArrayList<>();

        // 0 goes to today, 1 to yesterday, anything else to earlier
        for (HistoryItem item : allItems) {
            int range = BrowserPrefs.getUrlType(item.url);
            switch (range) {
                case 0:
                    todayItems.add(item);
                    break;
                case 1:
                    yesterdayItems.add(item);
                    break;
                default:
                    earlyItems.add(item);
                    break;
            }
        }

        // There are always three groups in this fixed order, even when a bucket is empty. For
        // example, five items with types 0, 0, 1, 2 and 7 give group sizes 2, 1 and 2.
        List<Pair<String, List<HistoryItem>>> groups = new ArrayList<>();
        groups.add(new Pair<String, List<HistoryItem>>(AppContext.getContext().getString(CommonStrings.TODAY), todayItems));
        groups.add(new Pair<String, List<HistoryItem>>(AppContext.getContext().getString(CommonStrings.YESTERDAY), yesterdayItems));
        groups.add(new Pair<String, List<HistoryItem>>(AppContext.getContext().getString(CommonStrings.EARLIER), earlyItems));

        // Adapter changes have to happen on the main thread, so the built groups are handed over
        // there.
        AppUtils.runOnMainThread(() -> {
            showGroups(groups);
        });
    }

    private void showGroups(List<Pair<String, List<HistoryItem>>> groups) {
        // The result is dropped when AppUtils.isAvailable reports that the context is gone, for
        // example after the fragment has detached during the load.
        if (!AppUtils.isAvailable(getContext())) return;

        adapter.setGroups(groups);
    }

    private void showItemMenu(HistoryItem item) {
        // Turns selection mode on for the item before showing the one-entry Delete menu. The
        // returned window is kept so that resetToolbar can close it.
        adapter.setSelectionMode(true, item);
        popupWindow = PopupHelper.show(getActivity(), new PopupHelper.MenuItem(CommonStrings.DELETE, DrawableIds.DELETE, this::onDeleteClick));
    }

    private void onDeleteClick() {
        showClearConfirmDialog();
    }

    public void updateSelectionCount(int count) {
        // The guard checks the adapter's own selected count, not the argument. With nothing
        // selected the toolbar is left as it is. With two items selected, a call with 0 sets the
        // title to "0".
        if (adapter.getSelectedCount() == 0) return;
        setHostTitle(count + "");
        getHostActivity().getToolbar().setNavigationIcon(DrawableIds.CLOSE);
        getHostActivity().getToolbar().setNavigationOnClickListener(this::onSelectionCancelClick);
    }

    private void onSelectionCancelClick(View view) {
        resetToolbar();
    }

    private void showClearConfirmDialog() {
        // This check looks at the adapter's group list, not at the selection. A toast is shown
        // instead of the dialog only when there are no groups at all.
        if (CollectionUtils.isEmpty(adapter.getGroups())) {
            ToastUtils.makeText(getContext(), CommonStrings.NO_DATA).show();
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(CommonStrings.DELETE_CONFIRM_MESSAGE);
        builder.setNegativeButton(android.R.string.cancel, null);
        // Only the Delete button acts, through deleteSelected. Cancel has a null listener and just
        // closes the dialog.
        builder.setPositiveButton(CommonStrings.DELETE, (dialog, which) -> deleteSelected(dialog, which));
        DialogUtils.show(builder);
    }

    private void deleteSelected(DialogInterface dialog, int which) {
        // The selection must be read before resetToolbar, because resetToolbar clears selection
        // mode. The dialog and which arguments are not used.
        List<HistoryItem> items = adapter.getSelectedItems();
        HistoryManager.delete(getContext(), items);

        resetToolbar();
    }
}
