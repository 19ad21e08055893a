/*
 * Transparent activity without a toolbar that, about 100 ms after creation, shows the add-music
 * shortcut dialog when AppUtils allows a shortcut dialog. It also writes false to the
 * "key_show_music_add_shortcut" preference.
 */
package com.torlabex.whatsapp.emoji.ui;

import android.os.Bundle;
import android.os.Handler;

import com.torlabex.whatsapp.emoji.ui.dialog.AddMusicShortcutDialog;

import base.BaseActivity;

import util.AppUtils;
import util.PrefsHelper;

public class AddMusicHomeScreenActivity extends BaseActivity {
    private void showAddMusicShortcutDialog() {
        if (AppUtils.canShowShortcutDialog(this)) {
            new AddMusicShortcutDialog(this).show();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Zero enter and exit animations, so closing this transparent screen shows no transition.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog is posted after a delay instead of being shown inside onCreate; the
        // preference below is written at once, whether or not the dialog ends up showing.
        new Handler().postDelayed(this::showAddMusicShortcutDialog, 100);
        PrefsHelper.putBoolean("key_show_music_add_shortcut", false);
    }

    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }

    @Override
    protected boolean isTransparentTheme() {
        return true;
    }

    @Override
    protected boolean isFullscreen() {
        return false;
    }
}
