/*
 * Shows a toolbar-less stories guide whose next and close buttons share
 * FacebookStoriesGuideClickListener, with index 1 for next and 0 for close. Any activity result
 * delivered here ends the screen. FBStoriesActivity is opened first only under the conditions
 * checked in onActivityResult. Every finish skips the exit animation.
 */
package com.torlabex.browser.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import np.NPFog;

import unnamed.AppVersion;
import unnamed.BaseActivity;
import unnamed.FacebookStoriesGuideClickListener;
import unnamed.LoginChecks;

public class FacebookStoriesGuideActivity extends BaseActivity {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public View nextButton;
    public View closeButton;

    @Override
    public final boolean isToolbarShown() {
        return false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(NPFog.d(2114789505));
        nextButton = findViewById(NPFog.d(2114463137));
        closeButton = findViewById(NPFog.d(2114461980));
        nextButton.setOnClickListener(new FacebookStoriesGuideClickListener(this, 1));
        closeButton.setOnClickListener(new FacebookStoriesGuideClickListener(this, 0));
    }

    @Override
    public final void finish() {
        super.finish();
        // Passing 0 for both animation resources turns off the transition, so the screen
        // disappears without animating.
        overridePendingTransition(0, 0);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three checks must pass. TextUtils.isEmpty treats a missing "websiteUrl" extra (null)
        // the same as an empty one.
        if (resultCode == RESULT_OK && TextUtils.isEmpty(getIntent().getStringExtra("websiteUrl")) && LoginChecks.isValid(AppVersion.current())) {
            startActivity(new Intent(this, FBStoriesActivity.class));
        }

        // Runs for every result, including a cancelled one, so this guide never stays open after a
        // result arrives.
        finish();
    }
}
