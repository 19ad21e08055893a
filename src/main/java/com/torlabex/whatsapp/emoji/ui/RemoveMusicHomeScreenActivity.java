/*
 * Shows an empty, toolbar-less screen that opens the dialog for removing the music shortcut
 * shortly after creation. It closes without a transition animation.
 */
package com.torlabex.whatsapp.emoji.ui;

import android.os.Bundle;
import android.os.Handler;

import com.torlabex.whatsapp.emoji.ui.dialog.RemoveMusicShortcutDialog;

import core.BaseActivity;

import utils.AppUtils;

public class RemoveMusicHomeScreenActivity extends BaseActivity {
    @Override
    public void finish() {
        super.finish();

        // Zero resource ids turn off the exit animation, so the screen vanishes at once.
        overridePendingTransition(0, 0);
    }

    @Override
    protected boolean shouldShowToolbar() {
        return false;
    }

    @Override
    protected boolean needsContentPadding() {
        return true;
    }

    @Override
    protected boolean isTransparentStatusBar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The Handler is bound to the main looper, so the dialog opens on the UI thread 100 ms
        // after onCreate.
        new Handler().postDelayed(RemoveMusicHomeScreenActivity.this::showRemoveShortcutDialog, 100);
    }

    private void showRemoveShortcutDialog() {
        // If shortcuts can't be added, no dialog appears and the screen stays open and empty.
        if (AppUtils.canAddShortcut(this)) {
            new RemoveMusicShortcutDialog(this).show();
        }
    }
}
