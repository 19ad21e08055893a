/*
 * Shows one TStickerSet with a tray image, title, publisher, sticker count, a 4-column grid and an
 * add status line. The set comes from the "tStickerSet" extra, or else is loaded by
 * "tStickerSetId" from TStickerSetRepository on a background thread; with neither, the screen
 * closes. refreshView builds the grid, binds the header and starts the installed check, which
 * onResume repeats. Deleting the set and dismissing the publish dialog both lead to
 * ReleaseTipDialog, which broadcasts a refresh and finishes the activity 500 ms after it is
 * dismissed.
 */
package com.torlabex.whatsapp.stickers.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.common.util.CollectionUtils;
import com.torlabex.whatsapp.stickers.telegram.TStickerSet;
import com.torlabex.whatsapp.stickers.telegram.TStickerSetRepository;
import com.torlabex.whatsapp.stickers.ui.view.TStickerView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.List;

import adapter.StickerSetAdapter;

import core.AppConfig;
import core.AppContext;
import core.BaseActivity;

import dialog.AddToWhatsAppDialog;
import dialog.PublishDialog;
import dialog.ReleaseTipDialog;

import util.AppUtils;
import util.BackgroundExecutor;

import widget.LoadingDialog;

import whatsapp.WhatsAppUtils;

import res.AppIds;
import res.AppLayouts;
import res.AppStrings;
import res.Colors;
import res.DrawableIds;
import res.Menus;

public class TStickerSetDetailActivity extends BaseActivity {

    /**
     * Null until the extra is read or the background load finishes; the methods below dereference
     * it without checks, so they run only after it is set.
     */
    private TStickerSet stickerSet;
    @BindView
    TStickerView mTrayStickerView;
    @BindView
    RecyclerView mRecyclerView;
    @BindView
    TextView mPackNameTV;
    @BindView
    TextView mPublisherTV;
    @BindView
    TextView mCountTV;
    @BindView
    TextView mAddStatusTV;
    @BindView
    View mAddWAPanel;
    @BindView
    View mReviewPanel;
    @BindView
    View mReleaseBtn;

    private RecyclerView.LayoutManager layoutManager;
    private StickerSetAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppLayouts.DETAIL_LAYOUT);
        setTitleText("");

        mAddStatusTV.setText(getString(AppStrings.STATUS_WITH_PREFIX, getString(AppStrings.STATUS_DEFAULT)));
        getToolbar().setElevation(0);
        getToolbar().setBackgroundColor(getResources().getColor(Colors.TOOLBAR_COLOR));
        // The serialized set takes precedence, and the id is consulted only when it is absent. An
        // empty id finishes the activity, and the return skips the rest of onCreate.
        stickerSet = (TStickerSet) getIntent().getSerializableExtra("tStickerSet");
        if (stickerSet == null) {
            String id = getIntent().getStringExtra("tStickerSetId");
            if (TextUtils.isEmpty(id)) {
                finish();
                return;
            }

            loadStickerSet(id);
        } else {
            refreshView();
        }
    }

    @Override
    public void onBackPressed() {
        // In selection mode, back leaves selection mode; a second back closes the screen.
        if (adapter != null && adapter.isSelectionMode()) {
            exitSelectionMode();
            return;
        }

        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(Menus.DETAIL_MENU, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The edit item enters selection mode, and the item is still passed to the superclass
        // handler.
        if (item.getItemId() == AppIds.MENU_EDIT) {
            enterSelectionMode();
        }

        return super.onOptionsItemSelected(item);
    }

    @OnClick
    public void onDeleteBtnClicked() {
        BackgroundExecutor.execute(() -> {
            // Deletion by uniqueId runs off the UI thread. The release tip dialog follows, and its
            // dismissal finishes the activity.
            TStickerSetRepository.getInstance().delete(stickerSet.uniqueId);
            AppUtils.runOnUi(this::onDeleteFinished);
        });
    }

    @OnClick
    public void onPublishBtnClicked() {
        Dialog dialog = new PublishDialog(this, stickerSet);
        // However the publish dialog is dismissed, the release tip dialog follows.
        dialog.setOnDismissListener((dialogInterface) -> {
            onPublishDismissed(dialogInterface);
        });
        dialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When the set is loaded by id, it may still be null at the first resume; refreshView runs
        // the check once loading completes.
        if (stickerSet != null) {
            checkInstalledAsync();
        }
    }

    private int getAdapterItemCount() {
        // Returns 0 before setupRecyclerView has created the adapter.
        return adapter == null ? 0 : adapter.getStickerCount();
    }

    private void enterSelectionMode() {
        getToolbar().setNavigationIcon(DrawableIds.NAV_BACK);
        // While selecting, the navigation button leaves selection mode instead of closing;
        // invalidateOptionsMenu rebuilds the menu for the new mode.
        getToolbar().setNavigationOnClickListener(this::onNavigationClick);
        invalidateOptionsMenu();
        adapter.setSelectionMode(true);
    }

    private void exitSelectionMode() {
        // Already outside selection mode, this returns early, so the navigation and menu state are
        // not reset again.
        if (!adapter.isSelectionMode()) {
            return;
        }

        getToolbar().setNavigationIcon(DrawableIds.NAV_CLOSE);
        // Outside selection mode the navigation button finishes the activity.
        getToolbar().setNavigationOnClickListener(this::onCloseClick);
        invalidateOptionsMenu();
        adapter.setSelectionMode(false);
    }

    private void bindStickerSetInfo() {
        TStickerSet.TSticker trayTSticker = new TStickerSet.TSticker();
        // The tray uses the first sticker's thumbUrl, or its stickerUrl when the thumbnail is
        // empty; the assignment inside the condition sets the URL before testing it. An empty list
        // leaves the tray sticker without a URL but still carries the animated flag.
        if (!CollectionUtils.isEmpty(stickerSet.tstickers)) {
            if (TextUtils.isEmpty(trayTSticker.stickerUrl = stickerSet.tstickers.get(0).thumbUrl)) {
                trayTSticker.stickerUrl = stickerSet.tstickers.get(0).stickerUrl;
            }
        }
        trayTSticker.isIsAnimated = stickerSet.isAnimated;
        mTrayStickerView.loadSticker(trayTSticker);
        mPackNameTV.setText(stickerSet.title.trim());
        mPublisherTV.setText(stickerSet.name.trim());
        // Shows the stored stickerCount at first; the adapter's count listener later replaces it
        // with the adapter's count.
        mCountTV.setText(getString(AppStrings.STICKER_COUNT_FORMAT, stickerSet.stickerCount));
    }

    private void refreshView() {
        setupRecyclerView();
        bindStickerSetInfo();
        checkInstalledAsync();
        // Review mode shows the review panel in place of the add panel, so exactly one of the two
        // is visible.
        mAddWAPanel.setVisibility(AppContext.getUser().isReviewMode() ? View.GONE : View.VISIBLE);
        mReviewPanel.setVisibility(AppContext.getUser().isReviewMode() ? View.VISIBLE : View.GONE);
    }

    private void setupRecyclerView() {
        layoutManager = new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        adapter = new StickerSetAdapter(this, stickerSet);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        bindStickerSetInfo();

        // Keeps the count text in step with the adapter after the initial value from
        // stickerSet.stickerCount.
        adapter.setOnCountChangedListener((count -> {
            updateCountText(count);
        }));
    }

    private void updateCountText(int count) {
        mCountTV.setText(getString(AppStrings.STICKER_COUNT_FORMAT, count));
    }

    private void checkInstalledAsync() {
        BackgroundExecutor.execute(this::checkInstalled, true);
    }

    private void checkInstalled() {
        // The lookup runs on the background thread, and only the boolean result is posted to the
        // UI thread.
        boolean isInstalled = isInWhatsApp(stickerSet);
        AppUtils.runOnUi(() -> {
            onInstalledCheckDone(isInstalled);
        });
    }

    private void onInstalledCheckDone(boolean isInstalled) {
        // A set counts as added only if it is installed and the grid has stickers.
        updateAddStatus(isInstalled && getAdapterItemCount() > 0);
    }

    private void updateAddStatus(boolean isAdded) {
        // If installed is true but the grid is empty, isAdded is false and the count is 0, so
        // NOT_ADDED is shown. If not added with stickers, the default-status format is shown. If
        // added, buildAddStatusText supplies the text.
        if (!isAdded && getAdapterItemCount() > 0) {
            mAddStatusTV.setText(getString(AppStrings.ADDED_STATUS_FORMAT, getString(AppStrings.STATUS_DEFAULT)));
        } else {
            mAddStatusTV.setText(isAdded ? buildAddStatusText(AppContext.getContext(), stickerSet.createIdentifierForWA()) : getString(AppStrings.NOT_ADDED));
        }
    }

    private boolean isInWhatsApp(TStickerSet stickerSet) {
        // Up to 30 stickers, the set is checked under createIdentifierForWA. With 65 stickers, the
        // loop runs 65 / 30 + 1 = 3 times, checking uniqueId_0, _1 and _2, and stops at the first
        // one installed.
        if (stickerSet.tstickers.size() <= 30) {
            return WhatsAppUtils.isInstalled(this, stickerSet.createIdentifierForWA());
        } else {
            // larger sets are split into several packs suffixed with _0, _1, ...
            for (int i = 0; i < stickerSet.tstickers.size() / 30 + 1; i++) {
                if (WhatsAppUtils.isInstalled(this, stickerSet.uniqueId + "_" + i)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The default status is replaced only when exactly one installed type is reported and it
     * equals the owner or editor key. Zero or several types keep the default. The result is
     * wrapped in the prefix format.
     */
    private static String buildAddStatusText(Context context, String identifier) {
        String statusText = context.getString(AppStrings.STATUS_DEFAULT);
        List<String> types = WhatsAppUtils.getInstalledTypes(context, identifier);
        if (types.size() == 1) {
            if (AppConfig.Keys.TYPE_OWNER.equals(types.get(0))) {
                statusText = context.getString(AppStrings.STATUS_FIRST);
            }
            if (AppConfig.Keys.TYPE_EDITOR.equals(types.get(0))) {
                statusText = context.getString(AppStrings.STATUS_SECOND);
            }
        }
        return context.getString(AppStrings.STATUS_WITH_PREFIX, statusText);
    }

    @OnClick
    protected void addToWhatsAppBtnClicked() {
        // An empty grid ignores the tap. If isInstalled is false for the identifier, the install
        // intent opens instead of the dialog.
        if (getAdapterItemCount() == 0) {
            return;
        }

        if (!WhatsAppUtils.isInstalled(this, stickerSet.createIdentifierForWA())) {
            AppUtils.startIntent(this, WhatsAppUtils.getInstallIntent(this));
            return;
        }

        new AddToWhatsAppDialog(this, stickerSet).show();
        // The set is marked added in the repository as soon as the dialog is shown, whatever
        // happens in the dialog afterwards.
        TStickerSetRepository.getInstance().markAdded(stickerSet.uniqueId);
    }

    private void onNavigationClick(View view) {
        exitSelectionMode();
    }

    private void onCloseClick(View view) {
        finish();
    }

    private void onDeleteFinished() {
        showPublishDialog();
    }

    private void onPublishDismissed(DialogInterface dialogInterface) {
        showPublishDialog();
    }

    private void finishAfterDelay(DialogInterface dialogInterface) {
        // Finishes the activity 500 ms after the release tip dialog is dismissed.
        AppUtils.runDelayed(this::finishActivity, 500L);
    }

    private void finishActivity() {
        finish();
    }

    private void showPublishDialog() {
        Dialog confirmDialog = new ReleaseTipDialog(this);
        confirmDialog.setOnDismissListener(this::finishAfterDelay);
        confirmDialog.show();
        // broadcast a sticker refresh
        Intent refreshIntent = new Intent();
        // Sent through LocalBroadcastManager, so only receivers in this process registered for
        // this action see it.
        refreshIntent.setAction("com.action.sticker.refresh");
        LocalBroadcastManager.getInstance(this).sendBroadcast(refreshIntent);
    }

    private void loadStickerSet(String id) {
        // The loading dialog is shown before the background lookup. stickerSet is written on that
        // thread and read only after the UI post.
        LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        BackgroundExecutor.execute(() -> {
            stickerSet = TStickerSetRepository.getInstance().findById(id);
            AppUtils.runOnUi(() -> onStickerSetLoaded(loadingDialog));
        }, true);
    }

    private void onStickerSetLoaded(LoadingDialog loadingDialog) {
        // If the activity is no longer active, this returns without dismissing the dialog or
        // touching the views.
        if (!AppUtils.isActive(this)) {
            return;
        }

        loadingDialog.dismiss();
        // An id with no matching set closes the screen after the dialog is dismissed.
        if (stickerSet == null) {
            finish();
            return;
        }
        refreshView();
    }
}
