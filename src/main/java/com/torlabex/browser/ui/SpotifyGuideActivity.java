/*
 * Fills a Spotify download guide with formatted texts and sets a close icon on the inherited
 * toolbar. The primary button and the action text share SpotifyGuideClickListener, with indices 0
 * and 1. The action text is shown only when the app under GuidePlatformKeys.SPOTIFY is installed.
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
import unnamed.SpotifyGuideClickListener;

public class SpotifyGuideActivity extends BaseActivity {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public TextView titleView;
    public TextView descriptionView;
    public TextView actionButton;
    public TextView hintText;

    public View primaryButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(NPFog.d(2114789485));
        titleView = findViewById(NPFog.d(2114461706));
        descriptionView = findViewById(NPFog.d(2114462638));
        actionButton = findViewById(NPFog.d(2114461866));
        ViewGroup guideLayout = findViewById(NPFog.d(2114461863));
        hintText = findViewById(NPFog.d(2114462575));

        primaryButton = findViewById(NPFog.d(2114463044));

        primaryButton.setOnClickListener(new SpotifyGuideClickListener(this, 0));
        actionButton.setOnClickListener(new SpotifyGuideClickListener(this, 1));

        // The toolbar title template takes the platform-name string as its argument, as the
        // description and action texts below also do.
        setToolbarTitle(getString(NPFog.d(2115183199), getString(NPFog.d(2115182662))));
        toolbar.setNavigationIcon(R.drawable.br_ic_close);
        descriptionView.setText(getString(NPFog.d(2115183198), getString(NPFog.d(2115182662)), getString(NPFog.d(2115184878))));
        titleView.setText(getString(NPFog.d(2115183195), AppUtils.getAppName(this)));
        actionButton.setText(getString(NPFog.d(2115184346), getString(NPFog.d(2115182662))));

        // When Spotify is not installed, the action text is GONE, so its index-1 click cannot be
        // reached.
        actionButton.setVisibility(AppUtils.isAppInstalled(this, GuidePlatformKeys.SPOTIFY) ? View.VISIBLE : View.GONE);
        hintText.setText(R.string.download_guide_1_2);
    }
}
