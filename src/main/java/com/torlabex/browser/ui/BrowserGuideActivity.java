/*
 * Shows a full-screen browser guide whose title, subtitle and footer come from formatted string
 * resources rendered as HTML, with a skip button and a next button. Both buttons share
 * BrowserGuideClickListener and are told apart by the index passed with this activity: 0 for skip,
 * 1 for next.
 */
package com.torlabex.browser.ui;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.dalmelia.lib.uitls.SharePreferenceManager;

import np.NPFog;

import unnamed.BaseActivity;
import unnamed.BrowserGuideClickListener;

public class BrowserGuideActivity extends BaseActivity {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public TextView titleView;
    public TextView subtitleView;
    public TextView footerView;
    public View skipButton;
    public View nextButton;

    @Override
    public final boolean isToolbarShown() {
        return false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The guide flag is cleared as soon as the screen is created, before either button is
        // pressed. Leaving without tapping still counts as having seen the guide.
        SharePreferenceManager.markGuide("key_show_browser_guide", false);

        setContentView(NPFog.d(2114789482));
        titleView = findViewById(NPFog.d(2114462608));
        subtitleView = findViewById(NPFog.d(2114462611));
        footerView = findViewById(NPFog.d(2114462610));
        nextButton = findViewById(NPFog.d(2114462573));
        skipButton = findViewById(NPFog.d(2114461980));

        skipButton.setOnClickListener(new BrowserGuideClickListener(this, 0));
        nextButton.setOnClickListener(new BrowserGuideClickListener(this, 1));

        // The inner getString result is passed as a format argument to the middle one, and that
        // result to the outer one. Html.fromHtml then parses the combined text, so markup in any
        // of the resources is shown as styled text.
        titleView.setText(Html.fromHtml(getString(NPFog.d(2115183077), getString(NPFog.d(2115183178), getString(NPFog.d(2115184336))),
                getString(NPFog.d(2115184718)))));
        subtitleView.setText(Html.fromHtml(getString(NPFog.d(2115183173), getString(NPFog.d(2115184879)))));
        footerView.setText(Html.fromHtml(getString(NPFog.d(2115183172))));
    }
}
