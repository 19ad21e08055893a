/*
 * Shows a dialog on create that sends the user to the system overlay setting for this package,
 * then finishes on a later resume. onResume sees either the permission already granted or the
 * settingOpened flag set by openSetting. So returning from the setting closes the screen whether
 * or not the user granted it.
 */
package com.torlabex.download.engine.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import com.mp4mp3.R;

import base.BaseActivity;
import permission.PermissionUtils;

/**
 * Asks for the overlay permission that the floating video window needs and opens the system
 * setting for it. Closes when the permission is granted or the user declines.
 */
public class PIPPermissionActivity extends BaseActivity {
    /**
     * Set once the settings screen has started and read by onResume.
     */
    private boolean settingOpened;

    @Override
    protected boolean showToolbar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new AlertDialog.Builder(this)
                .setMessage(R.string.pip_permission_message)
                .setPositiveButton(R.string.pip_permission_grant, (dialog, which) -> openSetting())
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> finish())
                .setOnCancelListener(dialog -> finish())
                .show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, before any choice is made. The flag is still
        // false then, so the dialog stays unless the permission is already held.
        if (PermissionUtils.canDrawOverlays(this) || settingOpened) {
            finish();
        }
    }

    private void openSetting() {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
        try {
            startActivity(intent);
            // Set only after startActivity returns, so a failed launch never marks the setting as
            // opened; the catch closes the screen instead.
            settingOpened = true;
        } catch (Exception e) {
            finish();
        }
    }
}
