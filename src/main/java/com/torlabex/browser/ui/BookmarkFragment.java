/*
 * Lists history items from HistoryManager and lets the user select and delete them. A long press
 * or page selection enters selection mode. That mode shows the selected count as the toolbar
 * subtitle, swaps the back icon for a close icon, shows a delete popup and enlarges the list's
 * bottom padding, and exitSelectionMode undoes each of these. Deletion goes through a confirm
 * dialog. Toolbar and subtitle changes go to the hosting activity, which must be a BaseActivity.
 */
package com.torlabex.browser.ui;

import adapter.BookmarkAdapter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;

import base.BaseActivity;

import browserres.CommonStrings;
import browserres.DimenIds;
import browserres.DrawableIds;
import browserres.LayoutIds;
import browserres.ResIds;

import butterknife.BindView;

import com.google.android.gms.common.util.CollectionUtils;
import com.dalmelia.lib.widget.RecyclerViewForEmpty;

import common.AppContext;
import common.PopupHelper;

import data.HistoryEvents;
import data.HistoryItem;
import data.HistoryManager;

import java.util.List;

import toast.ToastUtils;

import utils.AppUtils;
import utils.DialogUtils;
import utils.ReceiverManager;

public class BookmarkFragment extends BaseFragment {

    @BindView(ResIds.recyclerView)
    RecyclerViewForEmpty mRecyclerView;
    private BookmarkAdapter bookmarkAdapter;
    /**
     * Kept so exitSelectionMode can dismiss the popup shown by the last long press.
     */
    private PopupWindow popupWindow;
    /**
     * Reloads the list whenever HistoryEvents.CHANGED arrives; registered in onViewCreated.
     */
    private Runnable refreshRunnable = new ReceiverManager.Callback() {
        @Override
        public void run() {
            reloadBookmarks();
        }
    };

    private void confirmDeleteBookmarks() {
        // With nothing selected the user gets a toast, and no dialog appears.
        if (CollectionUtils.isEmpty(bookmarkAdapter.getSelectedList())) {
            ToastUtils.makeText(getContext(), CommonStrings.noBookmarksTip).show();
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(CommonStrings.deleteConfirmMessage);
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.setPositiveButton(CommonStrings.deleteButton, (dialog, which) -> deleteSelected(dialog, which));
        DialogUtils.showDialog(builder);
    }

    private void enterSelectionMode(int size) {
        // An empty list leaves the toolbar and padding untouched, so no selection mode appears.
        if (bookmarkAdapter.getItemCount() == 0) {
            return;
        }
        // The subtitle is the bare count, e.g. "3" for three selected items.
        setSubtitle("" + size);
        getMainActivity().getToolbar().setNavigationIcon(DrawableIds.closeIcon);
        getMainActivity().getToolbar().setNavigationOnClickListener((v) -> onSelectionNavClick(v));
        setListBottomPadding(getResources().getDimensionPixelOffset(DimenIds.selectionBottomPadding));
    }

    private void exitSelectionMode() {
        // Passes false with -1 to the adapter to leave selection state.
        setSelectionState(false, -1);
        setSubtitle(getString(CommonStrings.bookmarksTitle) + "/" + getString(CommonStrings.historyTitle));
        getMainActivity().getToolbar().setNavigationIcon(DrawableIds.backIcon);
        // Back navigation now closes the whole activity instead of only leaving selection mode.
        getMainActivity().getToolbar().setNavigationOnClickListener((v) -> onBackNavClick(v));
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        setListBottomPadding(getResources().getDimensionPixelOffset(DimenIds.defaultBottomPadding));
    }

    private void initRecyclerView() {
        View emptyView = LayoutInflater.from(getContext()).inflate(LayoutIds.emptyBookmarks, null);
        mRecyclerView.setEmptyView(emptyView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.bookmarkAdapter = new BookmarkAdapter(getContext(), HistoryManager.getAll(getContext()));
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(this.bookmarkAdapter);
        this.bookmarkAdapter.setListener(new BookmarkAdapter.Listener() {
            @Override
            public void onItemClick(int selectedSize) {
                // selectedSize is the number of items now selected; dropping to zero leaves
                // selection mode, and any other count refreshes the subtitle.
                if (selectedSize == 0) {
                    exitSelectionMode();
                } else {
                    enterSelectionMode(selectedSize);
                }
            }

            @Override
            public void onItemLongClick(int pos, View itemView) {
                onItemLongPress(pos);
            }
        });
    }

    private void deleteSelected(DialogInterface dialog, int which) {
        List<HistoryItem> items = this.bookmarkAdapter.getSelectedItems();
        // Deletion happens right after confirmation; the adapter's items are not changed here.
        HistoryManager.delete(getContext(), items);
        this.exitSelectionMode();
    }

    private void reloadBookmarks() {
        // Reads the full list first, then hands it to the adapter in a posted task.
        final List<HistoryItem> all = HistoryManager.getAll(AppContext.getContext());
        AppUtils.post(() -> updateBookmarks(all));
    }

    private void onItemLongPress(int pos) {
        bookmarkAdapter.setSelectionState(true, pos);
        // A real position counts as one selected item; -1 enters selection mode with a count of
        // zero.
        enterSelectionMode(pos == -1 ? 0 : 1);
        PopupHelper.Item deleteItem = new PopupHelper.Item(
                CommonStrings.deleteButton,
                DrawableIds.deleteIcon, () -> onDeleteRequested()
        );
        // Each call shows a new popup and keeps only the latest one in popupWindow.
        popupWindow = PopupHelper.show(getActivity(), deleteItem);
    }

    @Override
    public void onCreate(Bundle b) {
        super.onCreate(b);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onViewCreated, so each view lifetime holds one
        // registration.
        ReceiverManager.getInstance().unregister(getContext(), refreshRunnable);
    }

    @Override
    public void onViewCreated(View v, Bundle b) {
        super.onViewCreated(v, b);
        initRecyclerView();
        ReceiverManager.getInstance().register(getContext(), refreshRunnable, HistoryEvents.CHANGED);
    }

    @Override
    boolean onBackKeyPressed(KeyEvent keyEvent) {
        if (bookmarkAdapter.isSelectionMode()) {
            exitSelectionMode();
            return true;
        }
        return false;
    }

    @Override
    public void onPageSelected() {
        // Enters selection mode with nothing picked, e.g. subtitle "0", and shows the delete popup
        // through onItemLongPress(-1), which sets the same state again.
        this.enterSelectionMode(0);
        setSelectionState(true, -1);
        onItemLongPress(-1);
    }

    private void setListBottomPadding(int padding) {
        // Only the bottom padding changes; start, top and end are kept.
        mRecyclerView.setPadding(mRecyclerView.getPaddingStart(), mRecyclerView.getPaddingTop(),
                mRecyclerView.getPaddingEnd(), padding);
    }

    private BaseActivity getMainActivity() {
        // Casts the context, so the fragment must be attached to a BaseActivity or this throws
        // ClassCastException.
        return (BaseActivity) getContext();
    }

    private void onSelectionNavClick(View v) {
        this.exitSelectionMode();
    }

    private void onBackNavClick(View v) {
        getActivity().finish();
    }

    @Override
    public View inflateContentView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(LayoutIds.fragmentBookmark, viewGroup, false);
    }

    private void updateBookmarks(List<HistoryItem> all) {
        bookmarkAdapter.setItems(all);
    }

    private void onDeleteRequested() {
        confirmDeleteBookmarks();
    }

    private void setSubtitle(String subtitle) {
        getMainActivity().setSubtitle(subtitle);
    }

    public void setSelectionState(boolean selectionSelected, int flag) {
        bookmarkAdapter.setSelectionState(selectionSelected, flag);
    }
}
