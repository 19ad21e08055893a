/*
 * Reuses the GIF picking screen for adding an animated item, under its own title.
 */
package com.torlabex.whatsapp.stickers.ui;

import android.os.Bundle;

import com.torlabex.whatsapp.gif.ui.GifMainActivity;

import app.AppContext;

import resources.AppStrings;
import resources.DrawableIds;

public class AddAnimateItemActivity extends GifMainActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(AppStrings.add_item);
        // isAnimateEnabled, overridden below to read the app settings, decides whether the back
        // icon is shown.
        if (isAnimateEnabled()) {
            getTopBar().setNavigationIcon(DrawableIds.ic_back);
        }
    }

    @Override
    protected boolean isAnimateEnabled() {
        return AppContext.getSettings().isAnimateEnabled();
    }
}
