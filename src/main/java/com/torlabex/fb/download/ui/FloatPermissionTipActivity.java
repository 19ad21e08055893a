/*
 * Tip screen that explains a permission and offers two buttons, one to open settings and one to
 * postpone. Both buttons share PermissionTipClickListener, which gets this activity as its
 * callback plus an action code of 0 or 1. The two texts are format strings from resources, with
 * the app's name filled in.
 */
package com.torlabex.fb.download.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import np.NPFog;

import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.PermissionTipCallback;
import unnamed.PermissionTipClickListener;

public class FloatPermissionTipActivity extends BaseActivity implements PermissionTipCallback {
    public static final int FLAGS_NONE = 0;
    public TextView permissionTipText;
    public TextView permissionDetailText;
    public View openSettingsButton;
    public View laterButton;

    @Override
    public final boolean showsToolbar() {
        return false;
    }

    @Override
    public final boolean tintsStatusBar() {
        return false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(NPFog.d(2114789591));
        permissionTipText = findViewById(NPFog.d(2114463505));
        permissionDetailText = findViewById(NPFog.d(2114462352));
        openSettingsButton = findViewById(NPFog.d(2114462027));
        laterButton = findViewById(NPFog.d(2114461866));
        openSettingsButton.setOnClickListener(new PermissionTipClickListener(this, 0));
        laterButton.setOnClickListener(new PermissionTipClickListener(this, 1));

        // The app name is fetched once and reused for every placeholder in both formatted strings.
        String appName = AppUtils.getAppName(this);
        String permissionText = getString(NPFog.d(2115183177), getString(NPFog.d(2115183340)), appName);

        // This format string takes five arguments: the app name three times, then another string
        // resource.
        String descText = getString(NPFog.d(2115183182), appName, appName, appName, getString(NPFog.d(2115183494)));

        permissionTipText.setText(permissionText);
        permissionDetailText.setText(descText);
    }
}
