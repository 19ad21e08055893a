/*
 * Lists guide cards for related apps, and each card shows only when the main or alternate app for
 * its key is installed. The keys are galvalia, okdownload, music, imusic and kmusic. The music and
 * imusic cards share one description built from two sub names. The options menu shows a toggle
 * icon that follows ToggleState.
 */
package com.torlabex.whatsapp.sticker.ui;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import com.torlabex.whatsapp.sticker.base.BaseConstants;
import com.torlabex.whatsapp.sticker.ui.view.AppGuideCardView;

import common.BaseTitleActivity;

import guide.ToggleState;
import guide.OptionsMenuHelper;
import guide.AppGuideHelper;

import core.Drawables;
import core.Ids;
import core.Menus;
import core.Strings;

public class GalvaLiaAppsActivity extends BaseTitleActivity {
    @BindView(Ids.music_item_view)
    AppGuideCardView mMusicItemView;
    @BindView(Ids.imusic_item_view)
    AppGuideCardView mIMusicItemView;
    @BindView(Ids.kmusic_item_view)
    AppGuideCardView mKMusicItemView;
    @BindView(Ids.galvalia_item_view)
    AppGuideCardView mGalvaLiaItemView;
    @BindView(Ids.tubemate_item_view)
    AppGuideCardView mTubeMateItemView;

    private boolean isPackageInstalled(@BaseConstants.AppKey String modId) {
        // The alternate-app check runs only when the main app is not found.
        return AppGuideHelper.isAppInstalled(this, modId)
                || AppGuideHelper.isAltAppInstalled(this, modId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(core.Layouts.activity_galvalia_apps);

        setPageTitle(Strings.galvalia_apps_title);

        String firstSubName = getString(Strings.sub_name_first);
        String secondSubName = getString(Strings.sub_name_second);

        // The format string receives firstSubName and then secondSubName.
        mMusicItemView.setDescription(getString(Strings.music_description_format, firstSubName, secondSubName));
        mIMusicItemView.setDescription(getString(Strings.music_description_format, firstSubName, secondSubName));

        mGalvaLiaItemView.setVisibility(isPackageInstalled("galvalia") ? View.VISIBLE : View.GONE);
        mTubeMateItemView.setVisibility(isPackageInstalled("okdownload") ? View.VISIBLE : View.GONE);

        mMusicItemView.setVisibility(isPackageInstalled("music") ? View.VISIBLE : View.GONE);
        mIMusicItemView.setVisibility(isPackageInstalled("imusic") ? View.VISIBLE : View.GONE);
        mKMusicItemView.setVisibility(isPackageInstalled("kmusic") ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(Menus.galvalia_apps_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every selected item goes to OptionsMenuHelper whatever its id, then on to the default
        // handling.
        OptionsMenuHelper.handleOptionsItem(this);
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The icon is chosen again each time the menu is prepared: ic_toggle_on when enabled,
        // ic_toggle_off otherwise. action_menu must be in galvalia_apps_menu.
        menu.findItem(Ids.action_menu).setIcon(ToggleState.isEnabled(this) ? Drawables.ic_toggle_on : Drawables.ic_toggle_off);
        return super.onPrepareOptionsMenu(menu);
    }
}
