/*
 * Builds the tab screen for downloaded songs, with a second tab for device songs when the config
 * enables it. Tab titles and tab fragments both check isDeviceTabEnabled, so their counts match.
 * onViewCreated shows either the cleaner guide, with the free storage loaded in the background, or
 * the subscribe banner. openSearch sends up to 50 items from the current tab to the search screen;
 * a picked item is saved to recents and the current tab scrolls to it.
 */
package com.torlabex.music.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.AppContext;

import base.BaseActivity;
import base.BaseFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvalia.music.base.ui.LibMediaSearchActivity;
import com.galvalia.music.base.util.PlaybackLockChecker;
import com.torlabex.download.engine.db.MusicItemInfo;
import com.torlabex.music.ui.song.BaseFileListFragment;
import com.dalmelia.biz.combine.member.VipManager;

import common.AppUtils;
import common.BackgroundExecutor;
import common.StorageUtils;

import java.util.ArrayList;
import java.util.List;

import media.RecentItemsManager;

import res.Layouts;
import res.StringArrays;
import res.Strings;

import songs.DeviceSongsFragment;
import songs.DownloadedSongsFragment;

import util.CleanerGuideStore;

public class MDownloadedTabFragment extends BaseTabFragment {
    @BindView
    ViewGroup mSubscribeVG;
    @BindView
    TextView mSubContentTV;
    @BindView
    View mCleanGuideVG;
    @BindView
    TextView mAvailableStorageTV;

    @Override
    protected boolean isTabBarVisible() {
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstance) {
        super.onViewCreated(view, savedInstance);

        // Runs one second after view creation; showDeviceTabIfRequested checks mViewPager for null
        // because the view may be gone by then.
        AppUtils.runOnUiThreadDelayed(() -> showDeviceTabIfRequested(), 1000L);

        boolean showCleanHint = CleanerGuideStore.shouldShow(getContext(), "cleaner");
        if (showCleanHint) {
            mCleanGuideVG.setVisibility(View.VISIBLE);
            // Shows "--" until the background lookup replaces it with the real storage value.
            mAvailableStorageTV.setText(getString(Strings.app_status_available_storage, "--"));
            BackgroundExecutor.execute(() -> loadAvailableStorage(), true);
        }

        // The banner shows only for non-VIP users and only when the cleaner guide is not shown.
        mSubscribeVG.setVisibility(VipManager.isVip() || showCleanHint ? View.GONE : View.VISIBLE);
        mSubContentTV.setText(getString(Strings.app_premium_sub_desc_good, getString(Strings.ad_free)));
    }

    @Override
    protected String[] getTabTitles() {
        // The choice of title array must stay in step with createTabFragments, which adds the
        // device fragment under the same condition.
        return getResources().getStringArray(AppContext.getConfig().isDeviceTabEnabled() ? StringArrays.tab_device_items : StringArrays.tab_music_items);
    }

    @Override
    protected void createTabFragments(List<BaseFragment> fragments) {
        Bundle bundle = new Bundle();
        // The downloaded-songs fragment is always at index 0; the device fragment, when added, is
        // at index 1.
        Fragment musicFragment = new DownloadedSongsFragment();
        musicFragment.setArguments(bundle);
        ((List) fragments).add(musicFragment);

        if (AppContext.getConfig().isDeviceTabEnabled()) {
            Bundle deviceBundle = new Bundle();
            Fragment deviceFragment = new DeviceSongsFragment();
            deviceFragment.setArguments(deviceBundle);
            ((List) fragments).add(deviceFragment);
        }
    }

    @Override
    protected int getLayoutId() {
        return Layouts.fragment_downloaded_tabs;
    }

    public void openSearch() {
        if (mViewPager.getCurrentItem() == 2) {
            return;
        }

        // Any exception while building or launching the intent is swallowed, so search simply does
        // not open.
        try {
            Intent intent = new Intent(getContext(), LibMediaSearchActivity.class);
            // Wrapped in a new ArrayList so the cast below holds whatever list type takeItems
            // returns; 50 is the limit passed to takeItems.
            List<MusicItemInfo> dataItems = new ArrayList<>(PlaybackLockChecker.takeItems(currentTabItems(), 50));
            intent.putExtra("data", (ArrayList<MusicItemInfo>) dataItems);
            ((BaseActivity) getActivity()).startActivityWithResult(intent, (requestCode, resultCode, data) -> onItemPicked(requestCode, resultCode, data));
        } catch (Exception e) {

        }
    }

    private void onItemPicked(int requestCode, int resultCode, Intent data) {
        // A canceled search leaves the screen unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        // The picked item comes back in the selectItem extra; it is saved to recents, then the
        // current tab scrolls to it.
        MusicItemInfo item = (MusicItemInfo) data.getSerializableExtra("selectItem");
        RecentItemsManager.saveRecent(getContext(), item, true);
        playItem(item);
    }

    private void showDeviceTabIfRequested() {
        Bundle bundle = getArguments();
        if (bundle != null && bundle.getBoolean("showDeviceTab")) {
            if (mViewPager != null) {
                // Index 1 is the device tab when that tab is enabled.
                mViewPager.setCurrentItem(1);
            }
        }
    }

    private void loadAvailableStorage() {
        // Read on a background thread, then the text is set on the UI thread.
        String storageContent = StorageUtils.getAvailableStorage();
        AppUtils.runOnUiThread(() -> setAvailableStorageText(storageContent));
    }

    private void setAvailableStorageText(String storageStr) {
        // The view may be unbound by the time the result arrives; the string comes from the
        // application context, so the fragment need not still be attached.
        if (mAvailableStorageTV != null) {
            mAvailableStorageTV.setText(AppContext.getContext().getString(Strings.app_status_available_storage, storageStr));
        }
    }

    private BaseFileListFragment currentTabFragment() {
        // Pager positions map one-to-one onto the fragments list that createTabFragments filled.
        return (BaseFileListFragment) fragments.get(mViewPager.getCurrentItem());
    }

    private List<MusicItemInfo> currentTabItems() {
        return currentTabFragment().getSongs();
    }

    private void playItem(MusicItemInfo item) {
        currentTabFragment().scrollToSong(item);
    }

    @OnClick
    public void onPremiumActivity() {
        VipManager.openVipPage(getContext());
    }

    @OnClick
    public void onCleanGuideClicked() {
        // Only records that the guide was shown; this handler does not change the guide's
        // visibility.
        CleanerGuideStore.markGuideShown(getContext(), "cleaner");
    }
}
