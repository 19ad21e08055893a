/*
 * Fills an Instagram download guide with formatted texts and sets a close icon on the inherited
 * toolbar. It chooses between two option views by whether the app under
 * GuidePlatformKeys.INSTAGRAM is installed. Two buttons share InstagramGuideClickListener, with
 * index 0 and 1. The "isOnlyGuide" extra controls whether guideLayout is shown.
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
import unnamed.InstagramGuideClickListener;

public class InstagramGuideActivity extends BaseActivity {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public TextView titleView;
    public TextView descriptionView;
    public TextView actionView;
    public TextView hintText;

    public ViewGroup guideLayout;

    public View primaryOptionButton;
    public View secondaryOptionButton;
    public View primaryOptionView;
    public View secondaryOptionView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(NPFog.d(2114789531));
        titleView = findViewById(NPFog.d(2114461706));
        descriptionView = findViewById(NPFog.d(2114462638));
        actionView = findViewById(NPFog.d(2114461866));
        guideLayout = findViewById(NPFog.d(2114461863));
        hintText = findViewById(NPFog.d(2114462575));

        // Each view and its button use the same id, so primaryOptionView is the same view as
        // primaryOptionButton, and secondaryOptionView the same as secondaryOptionButton.
        primaryOptionView = findViewById(NPFog.d(2114463044));
        secondaryOptionView = findViewById(NPFog.d(2114463108));
        primaryOptionButton = findViewById(NPFog.d(2114463044));
        secondaryOptionButton = findViewById(NPFog.d(2114463108));

        primaryOptionButton.setOnClickListener(new InstagramGuideClickListener(this, 0));
        secondaryOptionButton.setOnClickListener(new InstagramGuideClickListener(this, 1));

        setToolbarTitle(getString(NPFog.d(2115183176)));
        toolbar.setNavigationIcon(R.drawable.br_ic_close);
        // The description and the action text take the platform name as a format argument, so
        // these templates are shared with the other guide screens.
        descriptionView.setText(getString(NPFog.d(2115183198), getString(NPFog.d(2115182671)), getString(NPFog.d(2115184878))));
        titleView.setText(getString(NPFog.d(2115183195), AppUtils.getAppName(this)));
        actionView.setText(getString(NPFog.d(2115184346), getString(NPFog.d(2115182671))));

        // This line and the next test the same key with inverted results, so exactly one option
        // view is visible. If Instagram is installed, the secondary view shows; otherwise the
        // primary view does.
        secondaryOptionView.setVisibility(AppUtils.isAppInstalled(this, GuidePlatformKeys.INSTAGRAM) ? View.VISIBLE : View.GONE);
        primaryOptionView.setVisibility(AppUtils.isAppInstalled(this, GuidePlatformKeys.INSTAGRAM) ? View.GONE : View.VISIBLE);
        // When the extra is missing it reads as false, which keeps guideLayout visible.
        guideLayout.setVisibility(getIntent().getBooleanExtra("isOnlyGuide", false) ? View.GONE : View.VISIBLE);
        hintText.setText(R.string.download_guide_1_2);
    }
}
