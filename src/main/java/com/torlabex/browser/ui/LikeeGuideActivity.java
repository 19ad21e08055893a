/*
 * Fills a Likee guide with formatted texts and loads a guide image into an ImageView through
 * Glide. It wires a help view and a link view to LikeeGuideClickListener with indices 0 and 1. It
 * adds an options menu from R.menu.br_guide, where any item except the home arrow opens help
 * through HelpLauncher.
 */
package com.torlabex.browser.ui;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mp4mp3.R;

import java.io.File;

import np.NPFog;

import unnamed.AssetPaths;
import unnamed.BaseActivity;
import unnamed.HelpLauncher;
import unnamed.LikeeGuideClickListener;
import unnamed.AppUtils;

public class LikeeGuideActivity extends BaseActivity {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public TextView titleView;
    public TextView descriptionView;
    public TextView linkView;
    public TextView summaryView;
    public View helpView;
    /**
     * Each slot is filled by index in onCreate. The thumbnailUrls array built there must have at
     * least as many entries as this array, because the loop reads both with the same index.
     */
    public final ImageView[] thumbnailViews = new ImageView[1];

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(NPFog.d(2114789530));
        titleView = findViewById(NPFog.d(2114461706));
        descriptionView = findViewById(NPFog.d(2114462638));
        linkView = findViewById(NPFog.d(2114461866));
        summaryView = findViewById(NPFog.d(2114463050));
        helpView = findViewById(NPFog.d(2114463044));

        thumbnailViews[0] = findViewById(NPFog.d(2114462547));

        helpView.setOnClickListener(new LikeeGuideClickListener(this, 0));
        linkView.setOnClickListener(new LikeeGuideClickListener(this, 1));

        setToolbarTitle(getString(NPFog.d(2115183149), getString(NPFog.d(2115182670))));
        toolbar.setNavigationIcon(R.drawable.br_ic_close);
        descriptionView.setText(getString(NPFog.d(2115183198), getString(NPFog.d(2115182670)), getString(NPFog.d(2115184878))));
        titleView.setText(getString(NPFog.d(2115183195), AppUtils.getAppName(this)));
        linkView.setText(getString(NPFog.d(2115184346), getString(NPFog.d(2115182670))));
        // The summary template takes two further string resources as its format arguments.
        summaryView.setText(getString(NPFog.d(2115183940), getString(NPFog.d(2115184264)), getString(NPFog.d(2115184364))));

        // The asset path is built with File.separator, then passed through AssetPaths.resolve
        // before loading. There is one entry per thumbnail view, in the same order.
        String[] thumbnailUrls = {
            AssetPaths.resolve("res" + File.separator + "br_likee_guide_1.webp")
        };
        for (int i = 0; i < thumbnailViews.length; i++) {
            // Glide.with(this) ties the request to this activity's lifecycle. The placeholder
            // drawable is shown until the image has loaded.
            Glide.with(this)
                    .load(thumbnailUrls[i])
                    .placeholder(R.drawable.default_place_holder_light_1)
                    .into(thumbnailViews[i]);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.br_guide, menu);
        // The menu is inflated before calling super, and super's return value decides whether the
        // menu is shown.
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The menu item opens help; the toolbar's close arrow (home) closes the screen.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Home goes to super unchanged. Every other item id, not only those from br_guide, calls
        // HelpLauncher.show and returns true to mark the event as handled.
        if (item.getItemId() == android.R.id.home) return super.onOptionsItemSelected(item);
        HelpLauncher.show(this);
        return true;
    }
}
