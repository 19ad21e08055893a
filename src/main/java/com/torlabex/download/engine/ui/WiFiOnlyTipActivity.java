/*
 * Shows a full-screen tip with two buttons, each given a TipClickListener built from this activity
 * and its own index: 0 for confirm, 1 for cancel. Ads and the title are switched off, back
 * navigation stays on, and closing skips the exit animation.
 */
package com.torlabex.download.engine.ui;

import android.os.Bundle;
import android.view.View;

import np.NPFog;

import unnamed.BaseActivity;
import unnamed.ScreenMarker;
import unnamed.TipClickListener;

public class WiFiOnlyTipActivity extends BaseActivity implements ScreenMarker {
    public static final int DEFAULT_STATE = 0;

    public View confirmButton;
    public View cancelButton;

    @Override
    public final boolean shouldShowAds() {
        return false;
    }

    @Override
    public final boolean isBackEnabled() {
        return true;
    }

    @Override
    public final boolean isTitleVisible() {
        return false;
    }

    @Override
    public final void finish() {
        super.finish();
        // Passing zero for both animations closes the activity with no transition, so it must come
        // right after super.finish().
        overridePendingTransition(0, 0);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(NPFog.d(2114789436));
        confirmButton = findViewById(NPFog.d(2114463724));
        cancelButton = findViewById(NPFog.d(2114461866));

        confirmButton.setOnClickListener(new TipClickListener(this, 0));
        cancelButton.setOnClickListener(new TipClickListener(this, 1));
    }
}
