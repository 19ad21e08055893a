/*
 * Sets up a guide screen for TikTok. onCreate sets the layout, looks up three text views and two
 * containers, and hooks one container and the action text to TikTokGuideClickListener with tags 0
 * and 1. The texts are filled from format strings, and an install check picks which container
 * shows.
 */
package com.torlabex.browser.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mp4mp3.R;

import np.NPFog;

import unnamed.BaseActivity;
import unnamed.GuidePlatformKeys;
import unnamed.TikTokGuideClickListener;
import unnamed.AppUtils;

public class TikTokGuideActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;
    public TextView titleText;
    public TextView bodyText;
    public TextView actionText;

    public TextView stepText;
    public View prmView;
    public View secondaryView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every findViewById below must run after the layout is set; run earlier, each would
        // return null and the listener and text calls would throw.
        setContentView(NPFog.d(2114789483));

        this.titleText = findViewById(NPFog.d(2114461706));
        this.bodyText = findViewById(NPFog.d(2114462638));
        this.actionText = findViewById(NPFog.d(2114461866));

        this.stepText = findViewById(NPFog.d(2114462575));
        this.prmView = findViewById(NPFog.d(2114463044));
        this.secondaryView = findViewById(NPFog.d(2114463108));

        this.prmView.setOnClickListener(new TikTokGuideClickListener(this, 0));
        this.actionText.setOnClickListener(new TikTokGuideClickListener(this, 1));

        setToolbarTitle(getString(NPFog.d(2115183149), getString(NPFog.d(2115182656))));
        this.toolbar.setNavigationIcon(R.drawable.br_ic_close);

        this.bodyText.setText(getString(NPFog.d(2115183198), getString(NPFog.d(2115182656)),
                getString(NPFog.d(2115184878))));
        this.titleText.setText(getString(NPFog.d(2115183195), AppUtils.getAppName(this)));
        this.actionText.setText(getString(NPFog.d(2115184346), getString(NPFog.d(2115182656))));

        // The two containers are complementary. If either TikTok package is installed,
        // secondaryView shows and prmView is gone; if neither is installed, the reverse holds, so
        // exactly one is visible.
        this.secondaryView.setVisibility(AppUtils.isAppInstalled(this, GuidePlatformKeys.TIKTOK_PACKAGE) || AppUtils.isAppInstalled(this, GuidePlatformKeys.TIKTOK_ALT_PACKAGE) ? View.VISIBLE : View.GONE);
        this.prmView.setVisibility(!AppUtils.isAppInstalled(this, GuidePlatformKeys.TIKTOK_PACKAGE)
                && !AppUtils.isAppInstalled(this, GuidePlatformKeys.TIKTOK_ALT_PACKAGE) ? View.VISIBLE : View.GONE);
        this.stepText.setText(R.string.download_guide_1_2);
    }
}
