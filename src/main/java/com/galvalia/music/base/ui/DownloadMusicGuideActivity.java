/*
 * A full-screen guide screen with no toolbar and no swipe-back, whose next and skip buttons each
 * get the same listener class with selector 0 or 1.
 */
package com.galvalia.music.base.ui;

import android.os.Bundle;
import android.view.View;

import np.NPFog;

import unnamed.BaseToolbarActivity;
import unnamed.DownloadMusicGuideClickListener;

public class DownloadMusicGuideActivity extends BaseToolbarActivity {

    public static final int DEFAULT_MODE = 0;

    public View nextButton;
    public View skipButton;

    @Override
    public final boolean isToolbarEnabled() {
        return false;
    }

    @Override
    public final boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(NPFog.d(2114790049));

        nextButton = findViewById(NPFog.d(2114461907));
        skipButton = findViewById(NPFog.d(2114461980));

        // The selector tells DownloadMusicGuideClickListener which button fired.
        nextButton.setOnClickListener(new DownloadMusicGuideClickListener(this, 0));
        skipButton.setOnClickListener(new DownloadMusicGuideClickListener(this, 1));
    }
}
