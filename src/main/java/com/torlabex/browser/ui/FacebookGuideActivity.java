/*
 * Fills a Facebook download guide with formatted texts and sets a close icon on the inherited
 * toolbar. It shows one of two option views, depending on whether the app under
 * GuidePlatformKeys.FACEBOOK, or failing that FACEBOOK_ALT, is installed. The three buttons share
 * FacebookGuideClickListener and are told apart by the indices 0, 1 and 2. The "isOnlyGuide"
 * intent extra controls whether guideLayout is shown.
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
import unnamed.FacebookGuideClickListener;
import unnamed.GuidePlatformKeys;

public class FacebookGuideActivity extends BaseActivity {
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
    public View tertiaryOptionButton;
    public View primaryOptionView;
    public View secondaryOptionView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(NPFog.d(2114789510));
        titleView = findViewById(NPFog.d(2114461706));
        descriptionView = findViewById(NPFog.d(2114462638));
        actionView = findViewById(NPFog.d(2114461866));
        guideLayout = findViewById(NPFog.d(2114461863));
        hintText = findViewById(NPFog.d(2114462575));

        // Each option view and its button are looked up with the same id, so primaryOptionView and
        // primaryOptionButton refer to one view. The same holds for the secondary pair.
        primaryOptionView = findViewById(NPFog.d(2114463044));
        secondaryOptionView = findViewById(NPFog.d(2114463108));
        primaryOptionButton = findViewById(NPFog.d(2114463044));
        secondaryOptionButton = findViewById(NPFog.d(2114463108));
        tertiaryOptionButton = findViewById(NPFog.d(2114462302));

        primaryOptionButton.setOnClickListener(new FacebookGuideClickListener(this, 0));
        secondaryOptionButton.setOnClickListener(new FacebookGuideClickListener(this, 1));
        tertiaryOptionButton.setOnClickListener(new FacebookGuideClickListener(this, 2));

        setToolbarTitle(getString(NPFog.d(2115183149), getString(NPFog.d(2115182669))));
        toolbar.setNavigationIcon(R.drawable.br_ic_close);
        // The platform-name string is passed as a format argument, so the same template strings
        // can be reused with a different name on each platform guide.
        descriptionView.setText(getString(NPFog.d(2115183198), getString(NPFog.d(2115182669)), getString(NPFog.d(2115184878))));
        titleView.setText(getString(NPFog.d(2115183195), AppUtils.getAppName(this)));
        actionView.setText(getString(NPFog.d(2115184346), getString(NPFog.d(2115182669))));

        // The main key is checked first; the alternative key is used only when the main one is not installed
        secondaryOptionView.setVisibility(AppUtils.isAppInstalled(this, AppUtils.isAppInstalled(this, GuidePlatformKeys.FACEBOOK) ? GuidePlatformKeys.FACEBOOK : GuidePlatformKeys.FACEBOOK_ALT) ? View.VISIBLE : View.GONE);
        // This line and the one above always show exactly one of the two views, because they test
        // the same chosen key with inverted outcomes. Example: FACEBOOK is absent and FACEBOOK_ALT
        // is installed, so FACEBOOK_ALT is chosen; the secondary view becomes VISIBLE and the
        // primary view GONE. If neither key is installed, only the primary view is visible.
        primaryOptionView.setVisibility(AppUtils.isAppInstalled(this, !AppUtils.isAppInstalled(this, GuidePlatformKeys.FACEBOOK) ? GuidePlatformKeys.FACEBOOK_ALT : GuidePlatformKeys.FACEBOOK) ? View.GONE : View.VISIBLE);
        // The extra defaults to false, so guideLayout stays visible unless the caller passes true.
        guideLayout.setVisibility(getIntent().getBooleanExtra("isOnlyGuide", false) ? View.GONE : View.VISIBLE);
        hintText.setText(R.string.download_guide_1_2);
    }
}
