/*
 * Two-button rating prompt without swipe-back that closes with no transition animation. Rate and
 * later share MusicReviewClickListener, told apart by selectors 0 and 1.
 */
package com.galvalia.music.base.ui;

import android.os.Bundle;
import android.view.View;

import np.NPFog;

import unnamed.BaseToolbarActivity;
import unnamed.MusicReviewClickListener;

public class MusicReviewActivity extends BaseToolbarActivity {

    public static final int DEFAULT_MODE = 0;

    public View rateButton;
    public View laterButton;

    @Override
    public final boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public final void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(NPFog.d(2114790373));

        rateButton = findViewById(NPFog.d(2114461907));
        laterButton = findViewById(NPFog.d(2114461980));

        rateButton.setOnClickListener(new MusicReviewClickListener(this, 0));
        laterButton.setOnClickListener(new MusicReviewClickListener(this, 1));
    }
}
