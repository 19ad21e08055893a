/*
 * Shows a toolbar-less offline support screen with close, later and settings buttons that share
 * OfflineSupportClickListener, with indices 0, 1 and 2. It displays the app version name in a
 * formatted string. goToBrowserMain moves on to BrowserMainActivity without animation and clears
 * both the offline-support and browser guide flags.
 */
package com.torlabex.browser.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dalmelia.lib.uitls.SharePreferenceManager;

import np.NPFog;

import unnamed.AppVersion;
import unnamed.BaseActivity;
import unnamed.OfflineSupportClickListener;

public class OfflineSupportActivity extends BaseActivity {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public View laterButton;
    public View settingsButton;
    public View closeButton;

    @Override
    public final boolean isToolbarShown() {
        return false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(NPFog.d(2114789527));
        laterButton = findViewById(NPFog.d(2114463865));
        settingsButton = findViewById(NPFog.d(2114463683));
        closeButton = findViewById(NPFog.d(2114461980));
        closeButton.setOnClickListener(new OfflineSupportClickListener(this, 0));
        laterButton.setOnClickListener(new OfflineSupportClickListener(this, 1));
        settingsButton.setOnClickListener(new OfflineSupportClickListener(this, 2));

        TextView appVersionTextView = findViewById(NPFog.d(2114463505));
        // The version name is inserted as a format argument into the resource template.
        appVersionTextView.setText(getString(NPFog.d(2115184250), AppVersion.getVersionName()));
    }

    /**
     * Starts the main browser screen before finishing this one. The two flag writes still run
     * after finish(), because finish does not end the method. Clearing both flags means that
     * neither guide is flagged to show again.
     */
    public final void goToBrowserMain() {
        startActivity(new Intent(this, BrowserMainActivity.class));
        finish();
        overridePendingTransition(0, 0);
        SharePreferenceManager.markGuide("key_show_offline_support_guide", false);
        SharePreferenceManager.markGuide("key_show_browser_guide", false);
    }
}
