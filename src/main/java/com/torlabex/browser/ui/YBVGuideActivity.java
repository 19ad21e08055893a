/*
 * Sets up a how-to screen for YouTube, with the same structure as the YBM guide. onCreate fills
 * header, summary, title, step and note texts and wires the open text, an action view and the
 * toolbar close icon to YBVGuideClickListener with tags 1, 2 and 0. The note shows only on API 28
 * or lower, and the open text only when either YouTube package is installed. One guide image loads
 * from app storage if present, otherwise from assets.
 */
package com.torlabex.browser.ui;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mp4mp3.R;

import java.io.File;

import np.NPFog;

import unnamed.BaseActivity;
import unnamed.AssetPaths;
import unnamed.YBVGuideClickListener;
import unnamed.GuidePlatformKeys;
import unnamed.FileUtils;
import unnamed.AppUtils;

public class YBVGuideActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;
    public TextView titleText;
    public TextView headerText;
    public TextView summaryText;

    public TextView stepText;
    public TextView noteText;

    public TextView openText;
    public View actionView;
    public final ImageView[] guideImageViews = new ImageView[1];

    @Override
    public final void finish() {
        super.finish();
        // Passing 0 for both animations closes the screen with no exit transition.
        overridePendingTransition(0, 0);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(NPFog.d(2114789500));

        this.titleText = findViewById(NPFog.d(2114461706));
        this.headerText = findViewById(NPFog.d(2114462639));
        this.summaryText = findViewById(NPFog.d(2114462638));
        this.stepText = findViewById(NPFog.d(2114462700));
        this.noteText = findViewById(NPFog.d(2114463631));

        this.openText = findViewById(NPFog.d(2114461866));
        this.actionView = findViewById(NPFog.d(2114463686));

        this.guideImageViews[0] = findViewById(NPFog.d(2114462546));

        this.openText.setOnClickListener(new YBVGuideClickListener(this, 1));
        this.actionView.setOnClickListener(new YBVGuideClickListener(this, 2));

        setToolbarTitleRes(R.string.how_to_use);
        this.toolbar.setNavigationIcon(R.drawable.br_ic_close);
        // The close icon is handled by the listener with tag 0 rather than by the base toolbar
        // handling.
        this.toolbar.setNavigationOnClickListener(new YBVGuideClickListener(this, 0));

        // One formatted string feeds both the header and summary views, so they never differ.
        String summary = getString(NPFog.d(2115183198), getString(NPFog.d(2115182686)),
                getString(NPFog.d(2115184878)));
        this.headerText.setText(summary);
        this.summaryText.setText(summary);

        this.titleText.setText(getString(NPFog.d(2115182967), AppUtils.getAppName(this)));
        this.stepText.setText(getString(NPFog.d(2115183189), getString(NPFog.d(2115183494)), getString(NPFog.d(2115184768))));

        // Both this view and the note depend on SDK_INT > 28. They are visible on API 28 and below
        // and gone from API 29 up.
        this.findViewById(NPFog.d(2114462812)).setVisibility(Build.VERSION.SDK_INT > 28 ? View.GONE : View.VISIBLE);
        this.noteText.setVisibility(Build.VERSION.SDK_INT > 28 ? View.GONE : View.VISIBLE);
        this.noteText.setText(getString(NPFog.d(2115183192), getString(NPFog.d(2115183342))));

        this.openText.setText(getString(NPFog.d(2115184346), getString(NPFog.d(2115182686))));
        // Visible if at least one of YOUTUBE_PACKAGE or YOUTUBE_ALT_PACKAGE is installed; gone
        // only when both are absent.
        this.openText.setVisibility(AppUtils.isAppInstalled(this, GuidePlatformKeys.YOUTUBE_PACKAGE)
                || AppUtils.isAppInstalled(this, GuidePlatformKeys.YOUTUBE_ALT_PACKAGE)
                ? View.VISIBLE : View.GONE);

        // Load images
        String[] imageNames = new String[]{
                "br_youtube_guide2.webp",
        };
        for (int i = 0; i < imageNames.length; i++) {
            // The path is <filesDir>/video_guide/br_youtube_guide2.webp. If FileUtils reports it
            // missing, the asset URL res/br_youtube_guide2.webp is used instead. Only one image
            // slot exists, so more names need a larger guideImageViews.
            File data = new File(new File(this.getFilesDir(), "video_guide"), imageNames[i]);
            String imageUrl = data.getAbsolutePath();
            if (!FileUtils.exists(imageUrl)) {
                imageUrl = AssetPaths.getAssetUrl("res" + File.separator + imageNames[i]);
            }
            Glide.with(this).load(imageUrl).placeholder(R.drawable.default_place_holder_light_1)
                    .into(guideImageViews[i]);
        }
    }
}
