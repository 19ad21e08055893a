/*
 * Entry screen opened from the home screen. It finishes at once when music is blocked. Otherwise
 * it creates the launcher shortcut if one is enabled but not yet created, or else opens the music
 * main screen, and it finishes in either case.
 */
package com.torlabex.whatsapp.emoji.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.galvalia.music.base.util.MusicUtils;

import base.BaseActivity;

import shortcut.CleanerGuideStore;

import logging.Logger;

import utils.AppUtils;

import compat.EdgeToEdge;

public class MusicLaunchActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Edge-to-edge is turned on before super.onCreate, and only on versions newer than Android
        // 11 (API 30).
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
            EdgeToEdge.enable(this);
        }
        super.onCreate(savedInstanceState);

        if (MusicUtils.isBlocked(this)) {
            finish();
        } else {
            // The launch decision runs through AppUtils.post instead of inline in onCreate.
            AppUtils.post(this::openMusicMain);
        }
    }

    private void openMusicMain() {
        Logger.log("launch music from home screen");

        if (checkShortcutNeeded(this)) {
            CleanerGuideStore.createShortcut(this, CleanerGuideStore.getShortcutInfo(this));
            finish();
        } else {
            Intent intent = new Intent(this, MusicMainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_FROM_BACKGROUND);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Returns false once a shortcut is recorded as created, so a created shortcut is not requested
     * again.
     */
    private boolean checkShortcutNeeded(Context context) {
        if (CleanerGuideStore.isShortcutCreated(context)) {
            return false;
        }

        return CleanerGuideStore.isShortcutEnabled(context, CleanerGuideStore.getShortcutInfo(context));
    }
}
