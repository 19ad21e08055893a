/*
 * Fills a Pinterest download guide with formatted texts and sets a close icon on the inherited
 * toolbar. It shows one of two option views depending on whether the app under
 * GuidePlatformKeys.PINTEREST is installed. The primary button and the action text view share
 * PinterestGuideClickListener, with indices 0 and 1.
 */
package com.torlabex.browser.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mp4mp3.R;

import np.NPFog;

import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.GuidePlatformKeys;
import unnamed.PinterestGuideClickListener;

public class PinterestGuideActivity extends BaseActivity {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public TextView titleView;
    public TextView descriptionView;
    public TextView secondaryButton;
    public TextView hintText;

    public View primaryButton;
    public View primaryOptionView;
    public View secondaryOptionView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(NPFog.d(2114789526));
        titleView = findViewById(NPFog.d(2114461706));
        descriptionView = findViewById(NPFog.d(2114462638));
        secondaryButton = findViewById(NPFog.d(2114461866));
        ViewGroup guideLayout = findViewById(NPFog.d(2114461863));
        hintText = findViewById(NPFog.d(2114462575));

        primaryOptionView = findViewById(NPFog.d(2114463044));
        secondaryOptionView = findViewById(NPFog.d(2114463108));
        // Uses the same id as primaryOptionView, so the button and that view are one object.
        primaryButton = findViewById(NPFog.d(2114463044));

        primaryButton.setOnClickListener(new PinterestGuideClickListener(this, 0));
        // secondaryButton is the action TextView found above, so tapping its text triggers index
        // 1.
        secondaryButton.setOnClickListener(new PinterestGuideClickListener(this, 1));

        setToolbarTitle(getString(NPFog.d(2115183149), getString(NPFog.d(2115182661))));
        toolbar.setNavigationIcon(R.drawable.br_ic_close);
        // The platform-name string is a format argument, which lets the description template be
        // shared across the guide screens.
        descriptionView.setText(getString(NPFog.d(2115183198), getString(NPFog.d(2115182661)), getString(NPFog.d(2115184878))));
        titleView.setText(getString(NPFog.d(2115183195), AppUtils.getAppName(this)));
        secondaryButton.setText(getString(NPFog.d(2115184346), getString(NPFog.d(2115182661))));

        // This line and the next test the same key with inverted outcomes, so exactly one option
        // view is visible. With Pinterest installed the secondary view shows; without it the
        // primary view does.
        secondaryOptionView.setVisibility(AppUtils.isAppInstalled(this, GuidePlatformKeys.PINTEREST) ? View.VISIBLE : View.GONE);
        primaryOptionView.setVisibility(AppUtils.isAppInstalled(this, GuidePlatformKeys.PINTEREST) ? View.GONE : View.VISIBLE);
        hintText.setText(R.string.download_guide_1_2);
    }
}
