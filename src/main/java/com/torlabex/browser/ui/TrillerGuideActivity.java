/*
 * Sets up a guide screen for Triller with one guide image. onCreate sets the layout, hooks one
 * container and the action text to TrillerGuideClickListener with tags 0 and 1, fills the texts,
 * and loads the image with Glide from an asset URL. The toolbar gets the br_guide menu, whose item
 * opens help through HelpLauncher.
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

import unnamed.BaseActivity;
import unnamed.AssetPaths;
import unnamed.TrillerGuideClickListener;
import unnamed.HelpLauncher;
import unnamed.AppUtils;

public class TrillerGuideActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;
    public TextView titleText;
    public TextView bodyText;
    public TextView actionText;

    public View prmView;
    /**
     * Holds one slot, filled in onCreate. The image-loading loop indexes it by the name's
     * position, so imageNames may not grow past one entry unless this array grows too, or the loop
     * throws ArrayIndexOutOfBoundsException.
     */
    public final ImageView[] guideImageViews = new ImageView[1];

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(NPFog.d(2114789476));

        this.titleText = findViewById(NPFog.d(2114461706));
        this.bodyText = findViewById(NPFog.d(2114462638));
        this.actionText = findViewById(NPFog.d(2114461866));

        this.prmView = findViewById(NPFog.d(2114463044));
        this.guideImageViews[0] = findViewById(NPFog.d(2114462547));

        this.prmView.setOnClickListener(new TrillerGuideClickListener(this, 0));
        this.actionText.setOnClickListener(new TrillerGuideClickListener(this, 1));

        setToolbarTitle(getString(NPFog.d(2115183149), getString(NPFog.d(2115182659))));
        this.toolbar.setNavigationIcon(R.drawable.br_ic_close);

        this.bodyText.setText(getString(NPFog.d(2115183198), getString(NPFog.d(2115182659)),
                getString(NPFog.d(2115184878))));
        this.titleText.setText(getString(NPFog.d(2115183195), AppUtils.getAppName(this)));
        this.actionText.setText(getString(NPFog.d(2115184346), getString(NPFog.d(2115182659))));

        String[] imageNames = new String[]{
                "br_triller_guide_1.webp",
        };
        // Each name is joined to "res" with the platform separator before AssetPaths turns it into
        // a URL, e.g. res/br_triller_guide_1.webp. Glide shows the light placeholder until the
        // load completes.
        for (int i = 0; i < imageNames.length; i++) {
            String imageUrl = AssetPaths.getAssetUrl("res" + File.separator + imageNames[i]);
            Glide.with(this).load(imageUrl).placeholder(R.drawable.default_place_holder_light_1)
                    .into(guideImageViews[i]);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the menu first and then defers to super, so super's return value decides
        // whether the menu is shown.
        getMenuInflater().inflate(R.menu.br_guide, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's close arrow (home) closes the screen; the menu item opens help.
        if (item.getItemId() == android.R.id.home) return super.onOptionsItemSelected(item);
        // Any item other than home lands here, and returning true marks the click as handled.
        HelpLauncher.open(this);
        return true;
    }
}
