/*
 * Hosts MusicSettingFragment below a flat toolbar titled with the settings string, passing the
 * launching intent's extras to the fragment as its arguments. The options menu comes from
 * music_setting. Its settings entry is hidden when the intent carries fromSetting set to true, and
 * choosing a menu item fires an implicit settings action limited to this package.
 */
package com.torlabex.music.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.mp4mp3.R;

import np.NPFog;

import unnamed.ActionConstants;
import unnamed.AppUtils;
import unnamed.MusicSettingFragment;
import unnamed.ToolbarActivity;

public class MusicSettingActivity extends ToolbarActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(NPFog.d(2114790391));

        toolbar.setElevation(0f);
        setToolbarTitle(R.string.action_setting);

        Fragment fragment = new MusicSettingFragment();
        // The fragment gets the same extras bundle the activity was started with, so whatever the
        // caller put in the intent reaches it.
        fragment.setArguments(getIntent().getExtras());
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.container, fragment, null);
        transaction.commit();
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem item = menu.findItem(R.id.action_setting);
        // getBooleanExtra falls back to false, so a plain launch shows the entry and a launch with
        // fromSetting true hides it.
        item.setVisible(!getIntent().getBooleanExtra("fromSetting", false));
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.music_setting, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The item is never checked, so every item routed here starts the settings intent.
        Intent menuIntent = new Intent();
        String actionValue = ActionConstants.value;
        // The action is the app's package name plus ".action.settings", and setPackage limits
        // resolution to this app.
        menuIntent.setAction(AppUtils.getContext().getPackageName() + ".action.settings");
        menuIntent.addCategory(Intent.CATEGORY_DEFAULT);
        menuIntent.setPackage(getPackageName());
        this.startActivity(menuIntent);
        return true;
    }
}
