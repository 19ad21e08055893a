/*
 * Wraps a single station page in the media tab container and adds search, identify and settings
 * actions to its toolbar. Each of the three actions starts a separate activity.
 */
package com.torlabex.whatsapp.emoji.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.galvalia.music.base.ui.IdentifyActivity;
import com.galvalia.music.base.ui.LibMediaSearchActivity;
import com.mp4mp3.R;
import com.torlabex.music.ui.MusicSettingActivity;
import com.torlabex.music.ui.StationTabFragment;

import java.util.List;

import base.BaseFragment;

public class StationTabWrapperFragment extends MediaTabFragment {

    /**
     * Each handled id starts its own activity; unknown ids are still reported as handled.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.action_search) {
            Intent intent = new Intent(getActivity(), LibMediaSearchActivity.class);
            startActivity(intent);
        } else if (item.getItemId() == R.id.action_identify) {
            Intent intent = new Intent(getActivity(), IdentifyActivity.class);
            startActivity(intent);
        } else if (item.getItemId() == R.id.action_setting) {
            Intent intent = new Intent(getActivity(), MusicSettingActivity.class);
            startActivity(intent);
        }
        return true;
    }

    @Override
    protected void setupFragments(List<BaseFragment> fragments) {
        // Only one page is added, with an empty argument bundle.
        Bundle bundle = new Bundle();
        Fragment fragment = new StationTabFragment();
        fragment.setArguments(bundle);
        mFragments.add(fragment);
    }

    @Override
    protected void setupToolbar() {
        super.setupToolbar();

        // Inflated after the parent's setup, so these items join whatever the parent toolbar
        // already holds.
        mToolbar.inflateMenu(R.menu.wa_station_menu);
    }

    @Override
    protected String[] getTabTitles() {
        // No titles are supplied, since there is only the single station page.
        return new String[0];
    }
}
