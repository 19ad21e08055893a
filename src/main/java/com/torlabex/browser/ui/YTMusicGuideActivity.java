/*
 * Sets up a guide screen for YouTube Music. onCreate wires a container and the action text to
 * YTMusicGuideClickListener with tags 0 and 1, fills the toolbar title, title, body and action
 * texts from format strings, and sets a fixed step text.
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
import unnamed.YTMusicGuideClickListener;
import unnamed.AppUtils;

public class YTMusicGuideActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;
    public TextView titleText;
    public TextView bodyText;
    public TextView actionText;

    public TextView stepText;
    public View primaryView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(NPFog.d(2114789524));

        this.titleText = findViewById(NPFog.d(2114461706));
        this.bodyText = findViewById(NPFog.d(2114462638));
        this.actionText = findViewById(NPFog.d(2114461866));

        ViewGroup contentLayout = findViewById(NPFog.d(2114461863));
        this.stepText = findViewById(NPFog.d(2114462575));
        this.primaryView = findViewById(NPFog.d(2114463044));

        this.primaryView.setOnClickListener(new YTMusicGuideClickListener(this, 0));
        this.actionText.setOnClickListener(new YTMusicGuideClickListener(this, 1));

        setToolbarTitle(getString(NPFog.d(2115183199), getString(NPFog.d(2115182681))));
        this.toolbar.setNavigationIcon(R.drawable.br_ic_close);

        this.bodyText.setText(getString(NPFog.d(2115183198), getString(NPFog.d(2115182681)),
                getString(NPFog.d(2115184878))));
        this.titleText.setText(getString(NPFog.d(2115183195), AppUtils.getAppName(this)));
        this.actionText.setText(getString(NPFog.d(2115184346), getString(NPFog.d(2115182681))));

        // Only the action text depends on the install check: it shows when the YT Music package is
        // installed and is gone otherwise. primaryView keeps whatever visibility the layout gives
        // it.
        this.actionText.setVisibility(AppUtils.isAppInstalled(this, GuidePlatformKeys.YT_MUSIC_PACKAGE) ? View.VISIBLE : View.GONE);
        this.stepText.setText(R.string.download_guide_1_2);
    }
}
