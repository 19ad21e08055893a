/*
 * Screen for backing up GIF data. It shows the logged-in account, a backup switch, progress of the
 * "gif" sync, and the counts of stored packs and GIFs. onCreate wires the switch, the account view
 * and the counts, then registers three hooks: a SyncManager listener under "gif", loginListener,
 * and reloadRunnable with ReceiverManager. onDestroy removes all three using the same key and
 * instances. Sync callbacks may arrive off the main thread, so the handle* methods filter them by
 * key and post UI changes through AppUtils.runOnMainThread. Item counts are read on
 * BackgroundExecutor and applied on the main thread.
 */
package com.torlabex.whatsapp.gif.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.torlabex.whatsapp.gif.ui.view.GIFDataItemView;
import com.torlabex.whatsapp.sticker.sync.SyncListener;
import com.torlabex.whatsapp.sticker.sync.SyncManager;
import com.dalmelia.lib.widget.SettingItemView;

import ae.Intervals;
import ae.Priorities;

import e5.ImageRequestOptions;

import ie.AccountManager;

import re.AppContext;
import re.BaseActivity;

import si.AppUtils;
import si.BackgroundExecutor;
import si.ReceiverManager;

import wd.DrawableIds;
import wd.LayoutRes;
import wd.StringRes;

import xh.ImageLoader;

public class GifBackupActivity extends BaseActivity implements SyncListener {
    @BindView
    GIFDataItemView mPackDataItemView;
    @BindView
    GIFDataItemView mGifDataItemView;
    @BindView
    SettingItemView mBackupItemView;
    @BindView
    ProgressBar mProgressBar;
    @BindView
    ImageView avatarIV;
    @BindView
    ImageView backupStatusIV;
    @BindView
    TextView nameTV;
    @BindView
    TextView emailTV;
    @BindView
    ViewGroup accountVG;
    @BindView
    View mLoadingView;

    /**
     * Kept in a field so the very same Runnable instance is passed to both register and
     * unregister; a new lambda in onDestroy would not match.
     */
    private Runnable reloadRunnable = () -> reloadAccount();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.gifBackupActivity);
        setToolbarTitle(StringRes.gifTitle);
        mPackDataItemView.setTitle(getString(StringRes.packTitle));
        mGifDataItemView.setTitle(getString(StringRes.gifTitle));
        getSupportActionBar().setElevation(0);

        // The listener guards the switch against being turned on while logged out.
        mBackupItemView.setCheckTouchListener(new SettingItemView.CheckTouchListener() {
            @Override
            public boolean shouldInterceptCheck(Switch switcher) {
                // Returns true only when the switch is currently off and no account is logged in.
                // For example, off and logged out gives true; on and logged out, or off and logged
                // in, gives false.
                return !switcher.isChecked() && !AccountManager.getInstance().isLoggedIn();
            }

            @Override
            public void onCheckRequested(Switch switcher) {
                // Starts the login flow. The outcome reaches loginListener: success turns the
                // switch on and syncs, failure closes the screen.
                startLogin();
            }
        });
        // Sets the icon for the switch's initial state by hand, because the change listener is
        // attached only on the next line and does not run for the existing state.
        backupStatusIV.setImageResource(mBackupItemView.isChecked() ? DrawableIds.syncOnIcon : DrawableIds.syncOffIcon);
        // Switching on updates the icon and starts a sync; switching off only swaps the icon.
        mBackupItemView.setOnCheckedChangeListener((buttonView, isChecked) -> onBackupSwitchChanged(buttonView, isChecked));
        refreshAccountInfo();
        scheduleItemCountLoad();

        // The key "gif" must match the one in onDestroy's unregister and in startSync.
        SyncManager.register("gif", this);
        AccountManager.getInstance().addListener(loginListener);
        // The numeric and interval/priority arguments are passed as they stand; reloadRunnable
        // re-reads the item counts.
        ReceiverManager.getInstance().register(getContext(), reloadRunnable, 0l, Intervals.DEFAULT, Priorities.DEFAULT);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Mirrors the three registrations in onCreate, so this activity is not called back after
        // it is destroyed.
        SyncManager.unregister("gif");
        AccountManager.getInstance().removeListener(loginListener);
        ReceiverManager.getInstance().unregister(this, reloadRunnable);
    }

    @OnClick
    public void onLoginItemClicked() {
        // Clicks on the account area do nothing once logged in; refreshAccountInfo also disables
        // accountVG in that case.
        if (AccountManager.getInstance().isLoggedIn()) {
            return;
        }
        startLogin();
    }

    @OnClick
    public void onSyncItemClicked() {
        startSync();
    }

    private void onBackupSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        backupStatusIV.setImageResource(isChecked ? DrawableIds.syncOnIcon : DrawableIds.syncOffIcon);
        if (isChecked) {
            startSync();
        }
    }

    private void reloadAccount() {
        scheduleItemCountLoad();
    }

    private void startLogin() {
        // The empty callback means any result handling happens only through loginListener.
        AppContext.getInstance().requestLogin(() -> {
        });
    }

    private void startSync() {
        // This activity is passed as the SyncListener, so progress for this run comes back through
        // the onStart/onProgress callbacks below.
        SyncManager.sync("gif", true, this);
    }

    /**
     * When logged out, the account area is enabled so it can be clicked to log in. When logged in,
     * it is disabled and shows name and email. The avatar is loaded with a circular crop and a
     * placeholder only if its URL is non-empty; otherwise avatarIV keeps its current image.
     */
    private void refreshAccountInfo() {
        if (!AccountManager.getInstance().isLoggedIn()) {
            accountVG.setEnabled(true);
        } else {
            accountVG.setEnabled(false);
            nameTV.setText(AccountManager.getInstance().getName());
            emailTV.setText(AccountManager.getInstance().getEmail());
            String avatarUrl = AccountManager.getInstance().getAvatarUrl();
            if (!TextUtils.isEmpty(avatarUrl)) {
                ImageRequestOptions requestOption = ImageRequestOptions.bitmapTransform(new CircleCrop());
                ImageLoader.with(this).load(avatarUrl).placeholder(DrawableIds.avatarPlaceholder).apply(requestOption).into(avatarIV);
            }
        }
    }

    private void scheduleItemCountLoad() {
        // Counts are read off the main thread because SyncManager.getItemCount may touch storage;
        // loadItemCounts posts the result back.
        BackgroundExecutor.execute(() -> loadItemCounts(), true);
    }

    /**
     * Only the keys "folder" and "item" reach the UI. For example, key "item", progress 3, total
     * 10 sets the bar's max to 10 and its progress to 3; key "gif" is dropped.
     */
    private void handleSyncProgress(String key, int progress, int totalCount) {
        if (!isSyncKey(key)) return;
        AppUtils.runOnMainThread(() -> updateSyncProgress(totalCount, progress));
    }

    private void handleSyncStarted(String key) {
        if (!isSyncKey(key)) return;
        AppUtils.runOnMainThread(() -> showSyncStartState());
    }

    private void handleSyncLoading(String key) {
        if (!isSyncKey(key)) return;
        AppUtils.runOnMainThread(() -> showLoadingState());
    }

    /**
     * A new run resets the bar to 0 and shows the sync-on icon, whatever the switch state is.
     */
    private void showSyncStartState() {
        mLoadingView.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.VISIBLE);
        mProgressBar.setProgress(0);
        backupStatusIV.setImageResource(DrawableIds.syncOnIcon);
    }

    private void showLoadingState() {
        mLoadingView.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);
    }

    private void updateSyncProgress(int total, int progress) {
        mLoadingView.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.VISIBLE);
        // Max is set before progress because ProgressBar clamps progress to the current max; with
        // an old max of 5, setting progress 8 first would stick at 5.
        mProgressBar.setMax(total);
        mProgressBar.setProgress(progress);
    }

    /**
     * Reads the two "gif" counters, "folder" for packs and "item" for GIFs, matching
     * mPackDataItemView and mGifDataItemView.
     */
    private void loadItemCounts() {
        int packCount = SyncManager.getItemCount("gif", "folder");
        int gifCount = SyncManager.getItemCount("gif", "item");
        AppUtils.runOnMainThread(() -> updateItemCounts(packCount, gifCount));
    }

    private void updateItemCounts(int packCount, int gifCount) {
        mPackDataItemView.setData(packCount);
        mGifDataItemView.setData(gifCount);
    }

    /**
     * Equality checks on the literal come first, so a null key yields false instead of throwing.
     */
    private boolean isSyncKey(String key) {
        return "folder".equals(key) || "item".equals(key);
    }

    /**
     * A field so onDestroy removes the same instance that onCreate added.
     */
    private AccountManager.Listener loginListener = new AccountManager.Listener() {
        @Override
        public void onLoginSuccess() {
            // Turns the switch on, shows the account, then starts a sync.
            mBackupItemView.setChecked(true);
            refreshAccountInfo();
            startSync();
        }

        @Override
        public void onLoginFailed() {
            // Without a login the screen closes rather than staying in a logged-out state.
            finish();
        }
    };

    @Override
    public void onStart(String syncType, int progress, int totalCount) {
        handleSyncStarted(syncType);
    }

    @Override
    public void onStart(String syncType) {
        handleSyncStarted(syncType);
    }

    @Override
    public void onProgressChanged(String syncType, int progress, int totalCount) {
        handleSyncProgress(syncType, progress, totalCount);
    }

    @Override
    public void onRestart(String syncType, int progress, int totalCount) {
        handleSyncStarted(syncType);
    }

    @Override
    public void onProgress(String syncType, int progress, int totalCount) {
        handleSyncProgress(syncType, progress, totalCount);
    }

    /**
     * Shows the loading view, the finished state's mark, and hides the progress bar.
     */
    @Override
    public void onSyncLoading(String syncType) {
        handleSyncLoading(syncType);
    }
}
