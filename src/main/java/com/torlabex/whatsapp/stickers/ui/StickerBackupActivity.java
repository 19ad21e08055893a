/*
 * Shows the sticker backup state: pack and sticker counts, the signed-in account, and a switch
 * that starts a "sticker" sync through SyncManager. onCreate wires the switch and registers three
 * things: this activity as the SyncListener under "sticker", an account listener, and a refresh
 * receiver. onDestroy removes each of them, so the two must stay paired. Counts are read on a
 * background thread and applied on the UI thread. Every sync callback ignores subtypes other than
 * "folder", "pack" and "item", and posts its view changes to the UI thread. Logging in ends in
 * accountListener.onLogin, which turns the switch on, fills the account row and syncs.
 */
package com.torlabex.whatsapp.stickers.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.torlabex.whatsapp.sticker.sync.SyncListener;
import com.torlabex.whatsapp.sticker.sync.SyncManager;
import com.torlabex.whatsapp.stickers.ui.view.SDataItemView;
import com.dalmelia.lib.widget.SettingItemView;

import request.ImageRequestOptions;

import account.AccountManager;

import model.ReceiverAction;
import model.ReceiverScope;

import core.AppContext;
import core.BaseActivity;

import util.AppUtils;
import util.BackgroundExecutor;
import util.ReceiverManager;

import image.ImageLoader;
import prefs.SharedPrefs;

import res.AppLayouts;
import res.AppStrings;
import res.DrawableIds;

public class StickerBackupActivity extends BaseActivity implements SyncListener {
    @BindView
    SDataItemView mPackDataItemView;
    @BindView
    SDataItemView mStickerDataItemView;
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
     * Held in a field so that the same Runnable given to ReceiverManager.register in onCreate can
     * be passed to unregister in onDestroy; each STICKER_REFRESH delivery recounts packs and
     * stickers.
     */
    private Runnable refreshRunnable = () -> {
        reloadData();
    };

    /**
     * onLogin turns the backup switch on, fills the account row and starts a sync. onLogout closes
     * the screen.
     */
    private AccountManager.AccountListener accountListener = new AccountManager.AccountListener() {
        @Override
        public void onLogin() {
            mBackupItemView.setChecked(true);
            refreshAccountInfo();
            startSync();
        }

        @Override
        public void onLogout() {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppLayouts.BACKUP_LAYOUT);
        setTitleRes(AppStrings.BACKUP_TITLE);
        // The "title" extra replaces the default title only when it is present and non-empty.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("title"))) {
            setTitleText(getIntent().getStringExtra("title"));
        }

        mPackDataItemView.setTitle(getString(AppStrings.PACKS_TITLE));
        mStickerDataItemView.setTitle(getString(AppStrings.STICKERS_TITLE));
        getToolbar().setElevation(0);
        // shouldBlockCheck is true only when the switch is off and no account is signed in, so
        // turning backup on while logged out is held back and the login flow is started instead.
        // Turning it off is never blocked.
        mBackupItemView.setCheckTouchListener(new SettingItemView.CheckTouchListener() {
            @Override
            public boolean shouldBlockCheck(Switch aSwitch) {
                return !aSwitch.isChecked() && !AccountManager.getInstance().isLoggedIn();
            }

            @Override
            public void onCheckTouched(Switch aSwitch) {
                startLogin();
            }
        });
        // The icon is set once from the current switch state and then kept in step by the
        // listener. Only a change to checked starts a sync; unchecking changes the icon and
        // nothing more.
        backupStatusIV.setImageResource(mBackupItemView.isChecked() ? DrawableIds.ENABLED_ICON : DrawableIds.DISABLED_ICON);
        mBackupItemView.setOnCheckedChangeListener((compoundButton, checked) -> {
            backupStatusIV.setImageResource(checked ? DrawableIds.ENABLED_ICON : DrawableIds.DISABLED_ICON);
            if (checked) {
                startSync();
            }
        });
        refreshAccountInfo();
        loadDataCounts();

        // Each of these three registrations is undone in onDestroy; adding one here without
        // removing it there leaves this activity referenced after it closes.
        SyncManager.register("sticker", this);
        AccountManager.getInstance().addListener(accountListener);
        ReceiverManager.getInstance().register(getContext(), refreshRunnable, 0L, ReceiverAction.STICKER_REFRESH, ReceiverScope.APP);
        // Clears the flag that StickersMainActivity.onResume reads (defaulting to true), so the
        // main screen stops opening this screen automatically once it has been shown.
        SharedPrefs.putBoolean("key_should_show_sticker_back_up", false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SyncManager.unregister("sticker");
        AccountManager.getInstance().removeListener(accountListener);
        ReceiverManager.getInstance().unregister(this, refreshRunnable);
    }

    @OnClick
    public void onSyncItemClicked() {
        startSync();
    }

    @OnClick
    public void onLoginItemClicked() {
        // Taps are ignored once signed in; refreshAccountInfo also disables the row in that state.
        if (AccountManager.getInstance().isLoggedIn()) {
            return;
        }
        startLogin();
    }

    private void reloadData() {
        loadDataCounts();
    }

    private void startLogin() {
        // The callback is empty; the screen reacts to a completed login through
        // accountListener.onLogin instead.
        AppContext.getInstance().requireLogin(() -> {
        });
    }

    private void startSync() {
        SyncManager.sync("sticker", true, this);
    }

    private void loadDataCounts() {
        // Both counts are queried off the UI thread and captured as locals, then applied together
        // in one UI post.
        BackgroundExecutor.execute(() -> {
            int packCount = SyncManager.countItems("sticker", "pack");
            int stickerCount = SyncManager.countItems("sticker", "item");
            AppUtils.runOnUi(() -> {
                mPackDataItemView.setData(packCount);
                mStickerDataItemView.setData(stickerCount);
            });
        }, true);
    }

    @Override
    public void onLoadingStarted(String syncSubType) {
        // Only these three subtypes drive the views; any other subtype reported under the same
        // sync returns early. The same filter repeats in each callback below.
        if (!("folder".equals(syncSubType)
                || "pack".equals(syncSubType)
                || "item".equals(syncSubType))) {
            return;
        }

        AppUtils.runOnUi(() -> {
            // The indeterminate loading view stands in until a progress or start callback swaps in
            // the determinate bar.
            mLoadingView.setVisibility(View.VISIBLE);
            mProgressBar.setVisibility(View.GONE);
        });
    }

    @Override
    public void onProgressUpdated(String syncSubType, int progress, int total) {
        if (!("folder".equals(syncSubType)
                || "pack".equals(syncSubType)
                || "item".equals(syncSubType))) {
            return;
        }

        AppUtils.runOnUi(() -> {
            mLoadingView.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.VISIBLE);
            // Max is set before progress so the value is not clamped against the previous max; for
            // example, progress 10 of total 40 shows a quarter-filled bar.
            mProgressBar.setMax(total);
            mProgressBar.setProgress(progress);
        });
    }

    @Override
    public void onProgressReset(String syncSubType, int progress, int total) {
        if (!("folder".equals(syncSubType)
                || "pack".equals(syncSubType)
                || "item".equals(syncSubType))) {
            return;
        }

        AppUtils.runOnUi(() -> {
            mLoadingView.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.VISIBLE);
            // Reset, start and type-finished all show an empty bar with the enabled icon and leave
            // max as the last update set it.
            mProgressBar.setProgress(0);
            backupStatusIV.setImageResource(DrawableIds.ENABLED_ICON);
        });
    }

    @Override
    public void onSyncStarted(String syncSubType) {
        if (!("folder".equals(syncSubType)
                || "pack".equals(syncSubType)
                || "item".equals(syncSubType))) {
            return;
        }

        AppUtils.runOnUi(() -> {
            mLoadingView.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.VISIBLE);
            mProgressBar.setProgress(0);
            backupStatusIV.setImageResource(DrawableIds.ENABLED_ICON);
        });
    }

    @Override
    public void onCountUpdated(String syncSubType, int progress, int total) {
        if (!("folder".equals(syncSubType)
                || "pack".equals(syncSubType)
                || "item".equals(syncSubType))) {
            return;
        }

        AppUtils.runOnUi(() -> {
            mLoadingView.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.VISIBLE);
            mProgressBar.setMax(total);
            mProgressBar.setProgress(progress);
        });
    }

    @Override
    public void onTypeFinished(String syncSubType, int progress, int total) {
        if (!("folder".equals(syncSubType)
                || "pack".equals(syncSubType)
                || "item".equals(syncSubType))) {
            return;
        }

        AppUtils.runOnUi(() -> {
            mLoadingView.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.VISIBLE);
            // A finished subtype empties the bar rather than filling it, so the next subtype
            // starts from zero.
            mProgressBar.setProgress(0);
            backupStatusIV.setImageResource(DrawableIds.ENABLED_ICON);
        });
    }

    /**
     * When logged out, only the row is re-enabled so a tap reaches onLoginItemClicked; the name,
     * email and avatar views are left unchanged. When logged in, the row is disabled and filled.
     * The avatar is loaded circle-cropped with a placeholder only when its URL is non-empty.
     */
    private void refreshAccountInfo() {
        if (!AccountManager.getInstance().isLoggedIn()) {
            accountVG.setEnabled(true);
            return;
        }

        accountVG.setEnabled(false);
        nameTV.setText(AccountManager.getInstance().getName());
        emailTV.setText(AccountManager.getInstance().getEmail());
        String avatarUrl = AccountManager.getInstance().getAvatarUrl();
        if (!TextUtils.isEmpty(avatarUrl)) {
            ImageRequestOptions options = ImageRequestOptions.bitmapTransform(new CircleCrop());
            ImageLoader.with(this).load(avatarUrl).placeholder(DrawableIds.PLACEHOLDER_ICON).apply(options).into(avatarIV);
        }
    }
}
