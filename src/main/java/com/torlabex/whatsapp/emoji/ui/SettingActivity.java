/*
 * Hosts WASettingFragment in the container and, when the toolbar is on, clears its title and
 * removes its elevation. The toolbar is on unless lock settings are enabled while the fake status
 * is off.
 */
package com.torlabex.whatsapp.emoji.ui;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.mp4mp3.R;

import unnamed.BaseActivity;
import unnamed.LockSettings;
import unnamed.SettingsManager;
import unnamed.WASettingFragment;

public class SettingActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wa_setting_activity);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.container, new WASettingFragment(), null);
        transaction.commit();

        // The same check as isToolbarEnabled, so the toolbar is only touched when the base
        // activity shows it.
        if (isToolbarEnabled()) {
            setToolbarTitle("");
            toolbar.setElevation(0);
        }
    }

    @Override
    public final boolean isToolbarEnabled() {
        // This equals isFakeStatus() || !isEnabled(). With lock enabled and fake status off it
        // gives false, and any other pair gives true.
        return !(!SettingsManager.getInstance().isFakeStatus() && LockSettings.getInstance().isEnabled());
    }

    @Override
    public final boolean isActionBarHidden() {
        return false;
    }
}
