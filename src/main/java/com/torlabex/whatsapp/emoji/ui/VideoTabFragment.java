/*
 * Shows one video library page inside the media tab container, with lock, search and account
 * actions on the toolbar. Unlike the "my files" tab, the account item always uses the fixed "more"
 * icon.
 */
package com.torlabex.whatsapp.emoji.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.galvalia.music.base.ui.LibMediaSearchActivity;
import com.mp4mp3.R;
import com.torlabex.music.ui.MusicSettingActivity;
import com.torlabex.music.ui.song.LibVideoFragment;

import java.util.List;

import base.BaseFragment;

import applock.AppLockHelper;

public class VideoTabFragment extends MediaTabFragment {

    /**
     * Lock opens the app lock, search opens the media search, and account opens settings; every
     * item returns true.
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

    /**
     * The only page is the video library, with an empty argument bundle.
     */
    @Override
    protected void setupFragments(List<BaseFragment> fragments) {
        Bundle libVideoFragmentBundle = new Bundle();
        Fragment libVideoFragment = new LibVideoFragment();
        libVideoFragment.setArguments(libVideoFragmentBundle);
        mFragments.add(libVideoFragment);
    }

    @Override
    protected void setupToolbar() {
        super.setupToolbar();

        // The menu is inflated first, because findItem must find the account item before its icon
        // is set.
        mToolbar.inflateMenu(R.menu.wa_video_menu);
        mToolbar.getMenu().findItem(R.id.action_account).setIcon(R.drawable.music_ic_more);
    }

    private void openAppLock() {
        AppLockHelper.open(getContext());
    }

    private void openSettings() {
        Intent intent = new Intent(getContext(), MusicSettingActivity.class);
        startActivity(intent);
    }

    /**
     * No titles are needed for a single page.
     */
    @Override
    protected String[] getTabTitles() {
        return new String[0];
    }

}
