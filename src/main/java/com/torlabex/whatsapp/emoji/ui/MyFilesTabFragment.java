/*
 * Hosts the "my files" tab screen: a toolbar with lock, search and account actions above three
 * pages for downloads, stickers and videos. When the cleaner guide applies, it reads free storage
 * on a background thread and posts the text back to the UI thread. It registers an account
 * listener in onCreate and removes it in onDestroy, so login and logout swap the account icon only
 * while the fragment exists. setupToolbar must inflate the menu before updateAccountIcon looks up
 * the account item.
 */
package com.torlabex.whatsapp.emoji.ui;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvalia.music.base.ui.LibMediaSearchActivity;
import com.google.android.material.tabs.TabLayout;
import com.mp4mp3.R;
import com.torlabex.browser.ui.DownloadManagerFragment;
import com.torlabex.music.ui.MusicSettingActivity;
import com.torlabex.music.ui.song.LibVideoFragment;
import com.torlabex.whatsapp.sticker.ui.BaseTabFragment;

import com.torlabex.whatsapp.stickers.ui.MyStickersFragment;

import account.AccountManager;

import java.util.List;

import avatar.AvatarLoader;

import helper.CleanerGuideStore;

import applock.AppLockHelper;

import base.BaseFragment;

import utils.AppUtils;
import utils.BackgroundExecutor;
import utils.StorageUtils;

import core.AppContext;

import permission.PermissionUtils;

public class MyFilesTabFragment extends BaseTabFragment implements Toolbar.OnMenuItemClickListener {
    @BindView
    View mCleanGuideVG;
    @BindView
    TextView mAvailableStorageTV;
    @BindView
    View mLogoIconIV;

    @Override
    protected String[] getTabTitles() {
        return getResources().getStringArray(R.array.wa_tab_files_titles);
    }

    @Override
    protected boolean hasMenu() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered here and removed in onDestroy, so the listener's lifetime matches the
        // fragment's and not its view's.
        AccountManager.getInstance().addListener(authStateListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        AccountManager.getInstance().removeListener(authStateListener);
    }

    /**
     * Every click is reported as handled, including items that match none of these ids.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.action_lock) {
            openAppLock();
        } else if (item.getItemId() == R.id.action_search) {
            Intent intent = new Intent(getActivity(), LibMediaSearchActivity.class);
            startActivity(intent);
        } else if (item.getItemId() == R.id.action_account) {
            openSettings();
        }
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The guide box appears only when both checks pass; otherwise it keeps its layout
        // visibility and no storage lookup starts.
        if (CleanerGuideStore.isShown(getContext(), "cleaner") && PermissionUtils.hasPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
            mCleanGuideVG.setVisibility(View.VISIBLE);

            // Shows "--" as a placeholder until the background lookup replaces it.
            mAvailableStorageTV.setText(getString(R.string.available_storage, "--"));
            // The storage query runs off the main thread; loadAvailableStorage posts its result
            // back through showAvailableStorage.
            BackgroundExecutor.execute(this::loadAvailableStorage, true);
        }

        // Fixed mode gives each of the three tabs an equal share of the width instead of
        // scrolling.
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    /**
     * Pages are appended to mFragments in the order download, stickers, video; each gets an empty
     * argument bundle.
     */
    @Override
    protected void setupFragments(List<BaseFragment> fragments) {
        Bundle downloadFragmentBundle = new Bundle();
        Fragment downloadFragment = new DownloadManagerFragment();
        downloadFragment.setArguments(downloadFragmentBundle);
        mFragments.add(downloadFragment);

        Bundle myStickerFragmentBundle = new Bundle();
        Fragment myStickerFragment = new MyStickersFragment();
        myStickerFragment.setArguments(myStickerFragmentBundle);
        mFragments.add(myStickerFragment);

        Bundle libVideoFragmentBundle = new Bundle();
        Fragment libVideoFragment = new LibVideoFragment();
        libVideoFragment.setArguments(libVideoFragmentBundle);
        mFragments.add(libVideoFragment);
    }

    @Override
    protected void setupToolbar() {
        super.setupToolbar();
        // Zero elevation removes the toolbar shadow above the tab strip.
        mToolbar.setElevation(0.0f);
        mToolbar.setOnMenuItemClickListener(this);
        // The menu must be inflated before updateAccountIcon, because findItem on an empty menu
        // returns null and setIcon would then throw.
        mToolbar.inflateMenu(R.menu.wa_video_menu);
        mToolbar.setTitle(R.string.title_my_files);
        mLogoIconIV.setVisibility(View.GONE);

        updateAccountIcon();
    }

    /**
     * Null bitmaps are ignored, so a failed avatar load leaves the current icon in place.
     */
    private void setAccountIcon(Bitmap bmp) {
        if (bmp != null) {
            mToolbar.getMenu().findItem(R.id.action_account).setIcon(new BitmapDrawable(getResources(), bmp));
        }
    }

    private void openAppLock() {
        AppLockHelper.open(getContext());
    }

    @Override
    protected boolean shouldShowTabLayout() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wa_tab_light_fragment;
    }

    private void openSettings() {
        Intent intent = new Intent(getContext(), MusicSettingActivity.class);
        startActivity(intent);
    }

    /**
     * Logged in: uses the fixed "more" drawable. Not logged in: asks AvatarLoader for a bitmap and
     * applies it later through setAccountIcon.
     */
    private void updateAccountIcon() {
        if (AppContext.getInstance().isLogin()) {
            mToolbar.getMenu().findItem(R.id.action_account).setIcon(R.drawable.music_ic_more);
        } else {
            AvatarLoader.loadAvatar(getContext(), bmp -> MyFilesTabFragment.this.setAccountIcon(bmp));
        }
    }

    /**
     * Login and logout both re-run updateAccountIcon, so the icon always follows the current login
     * state.
     */
    private AccountManager.AccountListener authStateListener = new AccountManager.AccountListener() {
        @Override
        public void onLogin() {
            updateAccountIcon();
        }

        @Override
        public void onLogout() {
            updateAccountIcon();
        }
    };

    /**
     * Runs on the background thread; only the finished string crosses to the UI thread, because
     * views may be touched only there.
     */
    private void loadAvailableStorage() {
        final String availableStorage = StorageUtils.getAvailableStorage();
        AppUtils.runOnUiThread(() -> showAvailableStorage(availableStorage));
    }

    private void showAvailableStorage(String availableStorage) {
        // The view may already be unbound when the background lookup finishes
        if (mAvailableStorageTV != null) {
            // Formats through the application context, so the text can be built even when this
            // fragment is no longer attached.
            mAvailableStorageTV.setText(AppContext.getContext().getString(R.string.available_storage, availableStorage));
        }
    }

    @OnClick
    public void onCleanGuideClicked() {
        // Stores the "cleaner" key in CleanerGuideStore; that same key is checked in
        // onViewCreated.
        CleanerGuideStore.markShown(getContext(), "cleaner");
    }
}
