/*
 * Runs the backup screen: it shows account details and the playlist and track counts, and starts
 * the "music" sync. Sync events from SyncManager are filtered to the playlist and track sub-types
 * and posted to the UI thread to drive the loading state and the progress bar. Logging in starts a
 * sync and logging out closes the screen. A ReceiverManager tick reloads the counts in the
 * background, and onDestroy removes all three registrations made in onCreate.
 */
package com.torlabex.music.ui;

import account.AccountManager;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.AppBaseActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvalia.music.base.ui.view.DataItemView;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.torlabex.whatsapp.sticker.sync.SyncListener;
import com.torlabex.whatsapp.sticker.sync.SyncManager;
import com.dalmelia.lib.widget.SettingItemView;

import common.AppUtils;
import common.BackgroundExecutor;
import common.ReceiverManager;

import data.MusicItemDao;
import data.ReceiverFilter;
import data.ReceiverOptions;

import image.ImageLoader;

import request.ImageRequestOptions;

import res.Drawables;
import res.Layouts;
import res.Strings;

public class MusicBackupActivity extends AppBaseActivity implements SyncListener {

    @BindView
    ImageView backupStatusIV;
    @BindView
    DataItemView mPlaylistDataItemView;
    @BindView
    DataItemView mMusicDataItemView;
    @BindView
    SettingItemView mBackupItemView;
    @BindView
    View mLoadingView;
    @BindView
    ProgressBar mProgressBar;
    @BindView
    ImageView avatarIV;
    @BindView
    TextView nameTV;
    @BindView
    TextView emailTV;

    /**
     * Kept in a field so removeListener in onDestroy receives the same instance that addListener
     * received.
     */
    private AccountManager.AccountListener syncListener = new AccountManager.AccountListener() {
        @Override
        public void onLoggedIn() {
            startSync();
        }

        @Override
        public void onLoggedOut() {
            finish();
        }
    };

    private Runnable refreshTask = () -> onRefreshTick();

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(Layouts.activity_music_backup);
        setTitleRes(Strings.music_backup);

        getToolbar().setElevation(0);
        mPlaylistDataItemView.setTitle(getString(Strings.playlist));
        mMusicDataItemView.setTitle(getString(Strings.tracks));

        // The icon is set from the switch's state before the listener is attached, so this initial
        // state does not start a sync.
        backupStatusIV.setImageResource(mBackupItemView.isChecked() ? Drawables.ic_checked : Drawables.ic_unsubscribed);
        mBackupItemView.setOnCheckedChangeListener((buttonView, isChecked) -> onBackupSwitchChanged(buttonView, isChecked));

        loadAccountInfo();
        refreshCounts();

        AccountManager.getInstance().addListener(syncListener);
        SyncManager.register("music", this);
        // Registered with the activity's lifecycle owner; each tick runs onRefreshTick.
        ReceiverManager.getInstance().register(this.getLifecycleOwner(), refreshTask, 0L, ReceiverFilter.DEFAULT, ReceiverOptions.DEFAULT);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SyncManager.unregister("music");
        AccountManager.getInstance().removeListener(syncListener);
        ReceiverManager.getInstance().unregister(this, refreshTask);
    }

    @OnClick
    public void onCloudItemClicked() {
        startActivity(new Intent(this, MusicCloudMainActivity.class));
    }

    @OnClick
    public void onSyncItemClicked() {
        startSync();
    }

    private void onRefreshTick() {
        refreshCounts();
    }

    private void startSync() {
        SyncManager.start("music", true, this);
    }

    private int countPlaylistsAndTracks() {
        // Counts local items stored under the playlist id in the query.
        int localPlaylistCount = MusicItemDao.countItems(this, "play_list_id=2147483645", null);
        int syncPlaylistCount = SyncManager.getCount("music", "playlist");
        // The local playlist counts as one entry when it has any songs.
        return (localPlaylistCount > 0 ? 1 : 0) + syncPlaylistCount;
    }

    /**
     * Hides the idle view, shows the progress bar and switches the status icon to checked.
     */
    private void showLoading() {
        mLoadingView.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.VISIBLE);
        backupStatusIV.setImageResource(Drawables.ic_checked);
    }

    private void onBackupSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        backupStatusIV.setImageResource(isChecked ? Drawables.ic_checked : Drawables.ic_unsubscribed);
        // Only switching on starts a sync; switching off changes just the icon.
        if (isChecked) {
            startSync();
        }
    }

    private void hideLoading() {
        mLoadingView.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);
    }

    private void updateProgress(int totalCount, int progress) {
        mLoadingView.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.VISIBLE);
        // The maximum is set before the progress so the new value is not clamped to the old
        // maximum.
        mProgressBar.setMax(totalCount);
        mProgressBar.setProgress(progress);
    }

    private void updateDataCounts(int playlistCount, int trackCount) {
        mPlaylistDataItemView.setData(playlistCount);
        mMusicDataItemView.setData(trackCount);
    }

    private void loadDataCounts() {
        // Both counts are read on the background thread; only the view update is posted to the UI
        // thread.
        int playlistCount = countPlaylistsAndTracks();
        int trackCount = SyncManager.getCount("music", "track");
        AppUtils.runOnUiThread(() -> updateDataCounts(playlistCount, trackCount));
    }

    @Override
    public void onSyncItemProgress(String subType, int progress, int totalCount) {
        // Item-level and overall progress both use updateProgressFor, so a single bar shows
        // whichever arrived last.
        updateProgressFor(subType, progress, totalCount);
    }

    @Override
    public void onSyncItemStart(String subType, int progress, int totalCount) {
        showLoadingFor(subType);
    }

    @Override
    public void onSyncComplete(String subType) {
        hideLoadingFor(subType);
    }

    @Override
    public void onSyncProgress(String subType, int progress, int totalCount) {
        updateProgressFor(subType, progress, totalCount);
    }

    @Override
    public void onSyncStart(String subType, int progress, int totalCount) {
        showLoadingFor(subType);
    }

    @Override
    public void onSyncError(String errorType) {
        // The error type is checked like a sub-type, so only playlist or track errors end the
        // loading state.
        hideLoadingFor(errorType);
    }

    private void showLoadingFor(String subType) {
        // subType must be non-null, because equals is called on it.
        if (!subType.equals("playlist")
            && !subType.equals("track")) {
            return;
        }
        AppUtils.runOnUiThread(() -> showLoading());
    }

    private void hideLoadingFor(String subType) {
        if (!subType.equals("playlist")
            && !subType.equals("track")) {
            return;
        }
        AppUtils.runOnUiThread(() -> hideLoading());
    }

    private void loadAccountInfo() {
        nameTV.setText(AccountManager.getInstance().getName());
        emailTV.setText(AccountManager.getInstance().getEmail());

        String avatarUrl = AccountManager.getInstance().getAvatarUrl();
        // An empty or null URL skips loading, and avatarIV keeps whatever image the layout gives
        // it.
        if (!TextUtils.isEmpty(avatarUrl)) {
            CircleCrop bitmapTransform = new CircleCrop();
            ImageRequestOptions requestOptions = ImageRequestOptions.transform(bitmapTransform);
            ImageLoader.with(this).load(avatarUrl)
                    .placeholder(Drawables.ic_placeholder)
                    .apply(requestOptions)
                    .into(avatarIV);
        }
    }

    private void updateProgressFor(String subType, int progress, int totalCount) {
        if (!subType.equals("playlist")
            && !subType.equals("track")) {
            return;
        }
        AppUtils.runOnUiThread(() -> updateProgress(totalCount, progress));
    }

    private void refreshCounts() {
        // Counts are loaded off the UI thread by loadDataCounts, which posts the results back.
        BackgroundExecutor.execute(() -> loadDataCounts(), true);
    }
}
