/*
 * Main music screen built on MusicBaseMainActivity with four tab icons. It selects a tab from an
 * "index" intent extra both at creation and on later intents. It also schedules a first-run player
 * guide dialog and can open the analyzing screen. On each destroy it counts visits and may open
 * the add-to-home-screen prompt.
 */
package com.torlabex.whatsapp.emoji.ui;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;

import com.mp4mp3.R;
import com.torlabex.music.ui.AnalyzingMediaActivity;
import com.torlabex.music.ui.MusicBaseMainActivity;
import com.torlabex.whatsapp.sticker.ui.dialog.HowPlayYTDialog;

import shortcut.CleanerGuideStore;

import core.AppContext;

import utils.AppUtils;
import utils.PrefsHelper;

import compat.EdgeToEdge;

import youtube.YoutubeHelper;

import prefs.CounterPrefs;

public class MusicMainActivity extends MusicBaseMainActivity {

    /**
     * The icons follow the tab order of the base pager, and the fourth uses the video selector.
     */
    private final int[] tabIcons = new int[]{
            R.drawable.music_tab_music_selector,
            R.drawable.music_tab_trending_selector,
            R.drawable.music_tab_radio_selector,
            R.drawable.wa_tab_video_selector
    };

    @Override
    protected int[] getTabIcons() {
        return tabIcons;
    }

    @Override
    protected boolean shouldShowBackArrow() {
        return false;
    }

    @Override
    protected void onMenuItemPrepared(MenuItem menuItem) {
        super.onMenuItemPrepared(menuItem);

        // Premium users get a different menu icon after the base class has prepared the item.
        if (AppContext.getInstance().isPremium()) {
            menuItem.setIcon(R.drawable.music_ic_more);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
            EdgeToEdge.enable(this);
        }
        super.onCreate(savedInstanceState);

        handleIntentIndex(getIntent());

        // Runs 1.5 s after creation. The dialog appears only if the screen is still open and a
        // network connection and the player are available at that moment.
        AppUtils.postDelayed(this::showFirstPlayerGuide, 1500L);

        // "showAnalyzing" lets the caller open the analyzing screen on top of this one right after
        // creation.
        if (getIntent().getBooleanExtra("showAnalyzing", false)) {
            startActivity(new Intent(this, AnalyzingMediaActivity.class));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The count is read before it is incremented. Reads are 0, 1 and 2 on the first three
        // destroys, so there is no prompt. The fourth destroy reads 3, and the prompt opens if the
        // shortcut is off and the preference is still true.
        int visitCount = CounterPrefs.getInt("key_enter_music_main_activity_count", 0);
        if (!isLauncherShortcutEnabled() && visitCount > 2 && PrefsHelper.getBoolean("key_show_music_add_shortcut", true)) {
            startActivity(new Intent(this, AddMusicHomeScreenActivity.class));
        }

        CounterPrefs.putInt("key_enter_music_main_activity_count", visitCount + 1);
    }

    private boolean isLauncherShortcutEnabled() {
        if (CleanerGuideStore.isShortcutCreated(this)) {
            return true;
        }

        ComponentName componentName = new ComponentName(this, MusicLaunchActivity.class);
        int state = getPackageManager().getComponentEnabledSetting(componentName);
        // Only an explicit ENABLED state counts. COMPONENT_ENABLED_STATE_DEFAULT, returned when
        // the setting was never changed, counts as not enabled.
        return state == PackageManager.COMPONENT_ENABLED_STATE_ENABLED;
    }

    private void showFirstPlayerGuide() {
        // The default is true, so the dialog is offered until false is stored under this key.
        if (PrefsHelper.getBoolean("key_show_first_yt_player_guide_1", true)) {
            if (AppUtils.isAlive(this) && AppUtils.isNetworkConnected(this) && YoutubeHelper.isPlayerAvailable(this)) {
                new HowPlayYTDialog(this).show();
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Needed because a launch with CLEAR_TOP or REORDER_TO_FRONT can deliver the intent to the
        // running instance instead of creating a new one.
        handleIntentIndex(intent);
    }

    private void handleIntentIndex(Intent intent) {
        // -1 means no tab was requested. For example, index 2 selects the third tab.
        int index = intent.getIntExtra("index", -1);
        if (index != -1) {
            // The tab is selected through AppUtils.post rather than by setting the pager
            // immediately.
            AppUtils.post(() -> selectTab(index));
        }
    }

    private void selectTab(int index) {
        mViewPager.setCurrentItem(index);
    }
}
