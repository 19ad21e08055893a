/*
 * Shows a dialog-style tip asking for notification listener access. OK opens the system listener
 * settings and cancel closes the tip. The tip also closes itself once access is detected, either
 * on resume or through a notification state callback. Destroying it releases the shared
 * NotificationStateMonitor.
 */
package com.torlabex.whatsapp.sticker.notification;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.mp4mp3.R;

import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.NotificationStateListener;
import unnamed.NotificationStateMonitor;
import unnamed.PermissionUtils;

public class NFTipActivity extends BaseActivity implements NotificationStateListener {
    public static final int DEFAULT_STATE;
    public View okButton;
    public View cancelButton;

    static {
        DEFAULT_STATE = 0;
    }

    @Override
    public final void finish() {
        super.finish();
        // Zero for both animations removes the exit transition.
        overridePendingTransition(0, 0);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(getResources().getColor(R.color.light_bg_color));
        setContentView(R.layout.base_nf_tip_activity);
        okButton = findViewById(R.id.okTV);
        cancelButton = findViewById(R.id.cancelTV);
        okButton.setOnClickListener(v -> {
            startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
        });
        cancelButton.setOnClickListener(v -> {
            finish();
        });
        TextView contentTV = findViewById(R.id.contentTV);
        // The string is formatted with the app name and then parsed as HTML, so markup in the
        // resource is rendered.
        contentTV.setText(Html.fromHtml(getString(R.string.nf_download_tip, AppUtils.getAppName(this))));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        NotificationStateMonitor.getInstance(this).release();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Coming back from the settings screen lands here, so access granted there closes the tip
        // at once.
        if (PermissionUtils.isNotificationListenerEnabled(this)) {
            finish();
        }
    }

    @Override
    public final void onNotificationStateChanged(int times) {
        // The times count is ignored; only the current permission state decides.
        if (PermissionUtils.isNotificationListenerEnabled(this)) {
            // Close the tip on the main thread once access is granted
            AppUtils.runOnMainThread(this::finish);
        }
    }

    @Override
    public final boolean hasToolbar() {
        return false;
    }

    @Override
    public final boolean isDialogStyle() {
        return true;
    }

    @Override
    public final boolean showAd() {
        return false;
    }
}
