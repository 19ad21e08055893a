/*
 * Shows the packs of one sticker folder, passed in the launching intent, as a vertical list. It
 * lets the user select packs to move or remove, or delete the whole folder. Loading follows one
 * path: loadData optionally shows the progress mask, queryPacks reads the folder's packs and
 * checks their files on a background thread, and showPacks hands them to the adapter on the UI
 * thread. Select mode is state held by the adapter. Entering or leaving it swaps the toolbar
 * navigation icon, shows or dismisses the action popup, and invalidates the menu so
 * onPrepareOptionsMenu recomputes which items are visible.
 */
package com.torlabex.whatsapp.stickers.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.google.android.gms.common.util.CollectionUtils;
import com.torlabex.whatsapp.stickers.ui.dialog.PackFolderSelectDialog;
import com.torlabex.whatsapp.stickers.ui.dialog.PackTypeSelectDialog;
import com.dalmelia.lib.widget.RecyclerViewForEmpty;

import java.util.ArrayList;
import java.util.List;

import data.PackFolderInfo;
import data.PackInfo;
import data.PackRefreshActions;
import data.StickerDatabase;

import adapter.PackListAdapter;

import toast.ToastUtils;

import base.AppContext;
import base.BaseActivity;
import base.PopupUtils;

import util.AppUtils;
import util.BackgroundExecutor;
import util.DialogUtils;
import util.ReceiverManager;

import file.FileUtils;

import res.AppDrawables;
import res.AppIds;
import res.AppLayouts;
import res.AppMenus;
import res.AppStrings;

public class FolderPackListActivity extends BaseActivity {
    @BindView(AppIds.recyclerViewId)
    RecyclerViewForEmpty mRecyclerView;
    @BindView(AppIds.progressBarId)
    ViewGroup mProgressBarVG;

    /**
     * Folder whose packs are shown. It supplies the title, deletability and empty-view text, and
     * is replaced when the folder editor returns RESULT_OK.
     */
    private PackFolderInfo packFolderInfo;
    private PackListAdapter adapter;

    /**
     * Action popup shown in select mode, kept so exitSelectMode can dismiss it.
     */
    private PopupWindow popupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(AppLayouts.folderPackListLayoutId);

        String title = getIntent().getStringExtra("title");
        setTitleText(title);

        // Without a folder there is nothing to list, so the activity closes before the adapter and
        // receiver are set up.
        packFolderInfo = (PackFolderInfo)getIntent().getSerializableExtra("packFolder");
        if (packFolderInfo == null) {
            finish();
            return;
        }

        initRecyclerView();
        // The first load shows the progress mask. onResume then reloads without it, so returning
        // from another screen picks up changes.
        loadData(true);
        // refreshRunnable is registered for the REFRESH action and unregistered in onDestroy with
        // the same instance.
        ReceiverManager.getInstance().register(getActivityContext(), refreshRunnable, 200L, PackRefreshActions.REFRESH);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(AppMenus.folderPackMenuId, menu);
        return super.onCreateOptionsMenu(menu);
    }



    @Override
    protected void onResume() {
        super.onResume();
        loadData(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ReceiverManager.getInstance().unregister(getActivityContext(), refreshRunnable);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // back listener
        if (keyCode == KeyEvent.KEYCODE_BACK && adapter.isSelectMode()) {
            // In select mode, back only leaves select mode and the key is consumed, so the
            // activity stays open.
            exitSelectMode();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each id is checked separately and the event always falls through to super, so the return
        // value comes from the base class.
        if (item.getItemId() == AppIds.selectItemId) {
            enterSelectMode();
        }
        if (item.getItemId() == AppIds.addItemId) {
            openCreateFolder();
        }
        if (item.getItemId() == AppIds.deleteItemId) {
            showDeleteDialog();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // hide this action in select mode
        menu.findItem(AppIds.selectItemId).setVisible(!adapter.isSelectMode() && adapter.getItemCount() > 0);
        // Add is hidden in select mode. Select and delete also need at least one pack, and delete
        // further requires a deletable folder.
        menu.findItem(AppIds.addItemId).setVisible(!adapter.isSelectMode());
        menu.findItem(AppIds.deleteItemId).setVisible(!adapter.isSelectMode() && adapter.getItemCount() > 0 && packFolderInfo.isDeletable());
        return super.onPrepareOptionsMenu(menu);
    }

    private void showDeleteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(AppStrings.deleteTitleText);
        builder.setMessage(AppStrings.deleteMessageText);
        builder.setNegativeButton(android.R.string.cancel, null);
        // Only the positive button acts: it deletes the folder and closes this screen. Cancel has
        // no listener and just dismisses the dialog.
        builder.setPositiveButton(AppStrings.deleteText, this::deletePackFolder);
        DialogUtils.show(builder);
    }

    private void enterSelectMode() {
        setTitleResource(AppStrings.packsLabelText);

        // While selecting, the navigation icon becomes a close button that leaves select mode
        // instead of finishing the activity.
        getToolbar().setNavigationIcon(AppDrawables.closeIconId);
        getToolbar().setNavigationOnClickListener(this::onSelectModeBackClicked);

        adapter.setSelectMode(true);

        showActionMenu();
        // Re-runs onPrepareOptionsMenu, which hides select and add now that select mode is on.
        invalidateOptionsMenu();
    }

    private void exitSelectMode() {
        setTitleText(packFolderInfo.name);

        getToolbar().setNavigationIcon(AppDrawables.backIconId);
        getToolbar().setNavigationOnClickListener(this::onBackClicked);

        adapter.setSelectMode(false);
        invalidateOptionsMenu();
        // The popup may never have been created, or may already be dismissed.
        if (null != popupWindow && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        adapter = new PackListAdapter(this, new ArrayList<>());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(adapter);
        // The adapter reports changes in the selection count here, and that count drives the
        // title.
        adapter.setOnSelectionCountChangedListener(this::onCategorySelected);
    }

    private void deletePackFolder(DialogInterface dialogInterface, int which) {
        // Uses the application context for the database call, then finishes because the folder
        // being shown is gone.
        StickerDatabase.deleteFolder(AppContext.get(), packFolderInfo);
        finish();
    }

    /**
     * Held in a field so the same Runnable instance is passed to register and unregister.
     */
    private Runnable refreshRunnable = () -> refreshPacks();

    /**
     * Result of the folder editor. On anything but RESULT_OK, the current folder and title stay as
     * they were.
     */
    private void onFolderEdited(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            packFolderInfo = (PackFolderInfo) data.getSerializableExtra("packFolderInfo");
            setTitleText(packFolderInfo.name);
        }
    }

    /**
     * The int is the selection count: with 3 packs selected the title becomes "3", and with 0 it
     * falls back to the packs label.
     */
    private void onCategorySelected(int position) {
        setTitleText(String.valueOf(position));
        if (position == 0) {
            setTitleResource(AppStrings.packsLabelText);
        }
    }

    private void showPacks(List packInfos, boolean hideMaskBg) {
        // The empty view is built lazily on the first result and then kept by the recycler view
        // for later loads.
        if (!mRecyclerView.hasSetEmptyView()) {
            showEmptyView();
        }

        adapter.setPacks(packInfos);
        // The mask is hidden only when this load showed it; refreshes leave the progress view as
        // it is.
        if (hideMaskBg) {
            hideProgress();
        }
    }

    private void loadPacks(boolean hideMaskBg) {
        // Runs on the background executor, and the query result is handed to showPacks on the UI
        // thread.
        List<PackInfo> infos = queryPacks();
        AppUtils.runOnUiThread(() -> showPacks(infos, hideMaskBg));
    }

    private void openCreateFolder() {
        Intent intent = new Intent(this, EditOrCreatePackFolderActivity.class);
        intent.putExtra("packFolderInfo", packFolderInfo);
        // The editor receives the current folder, and its result goes to onFolderEdited.
        startForResult(intent, this::onFolderEdited);
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void onSelectModeBackClicked(View view)  {
        exitSelectMode();
    }

    private void refreshPacks() {
        loadData(false);
    }

    private void removePacksAction()  {
        removeSelectedPacks();
    }

    private void movePacksAction() {
        showMoveDialog();
    }

    private void showActionMenu() {
        popupWindow = PopupUtils.showActionPopup(this,
                new PopupUtils.Action(AppStrings.moveText, AppDrawables.moveIconId, this::movePacksAction),
                new PopupUtils.Action(AppStrings.deleteText, AppDrawables.deleteIconId, this::removePacksAction));
    }

    private void showProgress() {
        mProgressBarVG.setVisibility(View.VISIBLE);
    }

    private void hideProgress() {
        mProgressBarVG.setVisibility(View.GONE);
    }

    /**
     * createNew is not used; the chosen folder is the move target either way.
     */
    private void onPackFolderChosen(PackFolderSelectDialog dialog, PackFolderInfo info, boolean createNew) {
        dialog.dismiss();
        movePacksToFolder(info);
    }

    private void onEmptyAddClicked(View view) {
        // An empty personal folder offers the pack type dialog. Any other folder sends the user to
        // the name search and closes this screen.
        if (packFolderInfo.isMyPackFolder()) {
            new PackTypeSelectDialog(getActivityContext()).show();
        } else {
            startActivity(new Intent(this, SearchStickerByNameActivity.class));
            finish();
        }
    }

    private void loadData(boolean hideMaskBg) {
        if (hideMaskBg) {
            // The mask is shown before the background task is queued, so it is up while the query
            // runs.
            showProgress();
        }
        BackgroundExecutor.execute(() -> loadPacks(hideMaskBg), true);
    }

    private List<PackInfo> queryPacks() {
        List<PackInfo> packInfos = StickerDatabase.queryFolderPacks(this, packFolderInfo);

        for (PackInfo packInfo : packInfos) {
            // Flags each pack whose identifier FileUtils reports as not available; flagged packs
            // still stay in the list.
            packInfo.unavailable = !FileUtils.isAvailable(this, packInfo.getIdentifier());
        }
        return packInfos;
    }

    private void removeSelectedPacks() {
        // The selection is captured before takeSelectedPacks and exitSelectMode change the
        // adapter, and this captured list is what the database removal gets.
        List<PackInfo> selectedPacks = adapter.getSelectedPacks();
        // With nothing selected, a toast is shown and select mode stays on.
        if (CollectionUtils.isEmpty(selectedPacks)) {
            ToastUtils.fromResource(this, AppStrings.packsLabelText).show();
            return;
        }

        adapter.takeSelectedPacks();
        exitSelectMode();
        ToastUtils.fromResource(this, AppStrings.removedText).show();
        // The database removal runs last, after the list and select mode have already been
        // updated.
        StickerDatabase.removePacks(this, selectedPacks);
    }

    private void showMoveDialog() {
        List<PackInfo> selectedPacks = adapter.getSelectedPacks();
        if (CollectionUtils.isEmpty(selectedPacks)) {
            ToastUtils.fromResource(this, AppStrings.packsLabelText).show();
            return;
        }

        // The dialog gets the current folder's unique id. Its listener closes the dialog and moves
        // the selected packs.
        PackFolderSelectDialog selectDialog = new PackFolderSelectDialog(this, packFolderInfo.getUniqueId());
        selectDialog.setOnFolderSelectedListener((info, createNew) -> onPackFolderChosen(selectDialog, info, createNew));
        selectDialog.show();
    }

    /**
     * The parameter shadows the field: it is the destination, so the toast names the target folder
     * while the field still holds the folder being viewed.
     */
    private void movePacksToFolder(PackFolderInfo packFolderInfo) {
        // The packs to move are taken from the adapter, and select mode is left before the
        // database move.
        List<PackInfo> allPacks = adapter.takeSelectedPacks();
        exitSelectMode();
        ToastUtils.fromText(this, getString(AppStrings.movedToFolderText, packFolderInfo.name)).show();

        StickerDatabase.movePacks(this, allPacks, packFolderInfo);
    }

    private void showEmptyView() {
        // Inflated without a parent and handed to the recycler view as its empty view.
        View emptyView = LayoutInflater.from(getActivityContext()).inflate(AppLayouts.emptyPackFolderLayoutId, null);
        mRecyclerView.setEmptyView(emptyView);
        // Only the personal folder replaces the hint text; other folders keep the layout's
        // default.
        if (packFolderInfo.isMyPackFolder()) {
            TextView tv = (TextView)emptyView.findViewById(AppIds.emptyFolderHintId);
            tv.setText(AppStrings.emptyFolderHintText);
        }

        View addBtn = emptyView.findViewById(AppIds.emptyAddButtonId);
        addBtn.setOnClickListener(this::onEmptyAddClicked);
    }
}
