/*
 * Sets up a guide screen for Twitter. onCreate sets the layout, wires a button and the action text
 * to TwitterGuideClickListener with tags 0 and 1, and fills the title, body and action texts from
 * format strings. A single install check on the Twitter package decides which of two containers
 * shows, and the step text gets a fixed string.
 */
package com.torlabex.browser.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mp4mp3.R;

import np.NPFog;

import unnamed.BaseActivity;
import unnamed.GuidePlatformKeys;
import unnamed.TwitterGuideClickListener;
import unnamed.AppUtils;

public class TwitterGuideActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;
    public TextView titleText;
    public TextView bodyText;
    public TextView actionText;

    public TextView stepText;
    public View primaryView;
    public View secondaryView;

    public View primaryButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(NPFog.d(2114789479));

        this.titleText = findViewById(NPFog.d(2114461706));
        this.bodyText = findViewById(NPFog.d(2114462638));
        this.actionText = findViewById(NPFog.d(2114461866));

        ViewGroup contentLayout = findViewById(NPFog.d(2114461863));
        this.stepText = findViewById(NPFog.d(2114462575));
        this.primaryView = findViewById(NPFog.d(2114463044));
        this.secondaryView = findViewById(NPFog.d(2114463108));

        this.primaryButton = findViewById(NPFog.d(2114463044));
        // Tag 0 goes on the button and tag 1 on the action text; both clicks go through the same
        // listener type.
        this.primaryButton.setOnClickListener(new TwitterGuideClickListener(this, 0));
        this.actionText.setOnClickListener(new TwitterGuideClickListener(this, 1));

        setToolbarTitle(getString(NPFog.d(2115183149), getString(NPFog.d(2115182684))));
        this.toolbar.setNavigationIcon(R.drawable.br_ic_close);

        this.bodyText.setText(getString(NPFog.d(2115183198), getString(NPFog.d(2115182684)),
                getString(NPFog.d(2115184878))));
        this.titleText.setText(getString(NPFog.d(2115183195), AppUtils.getAppName(this)));
        this.actionText.setText(getString(NPFog.d(2115184346), getString(NPFog.d(2115182684))));

        // Both visibility lines test the same package, so the containers are complementary. When
        // it is installed, secondaryView is visible and primaryView is gone; when it is missing,
        // the reverse holds.
        this.secondaryView.setVisibility(AppUtils.isAppInstalled(this, GuidePlatformKeys.TWITTER_PACKAGE) ? View.VISIBLE : View.GONE);
        this.primaryView.setVisibility(!AppUtils.isAppInstalled(this, GuidePlatformKeys.TWITTER_PACKAGE) ? View.VISIBLE : View.GONE);
        this.stepText.setText(R.string.download_guide_1_2);
    }
}
