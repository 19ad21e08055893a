/*
 * Shows a guide layout with one button whose clicks go to WADownloadClickListener with code 21.
 * The toolbar and navigation are both turned off.
 */
package com.torlabex.whatsapp.emoji.ui;

import android.os.Bundle;

import com.mp4mp3.R;

import unnamed.BaseActivity;
import unnamed.WADownloadClickListener;

public class WADownloadGuideActivity extends BaseActivity {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wa_download_guide_activity);

        findViewById(R.id.guideBtn).setOnClickListener(new WADownloadClickListener(this, 21));
    }

    @Override
    public final boolean isToolbarEnabled() {
        // Reports the toolbar as off, and isNavigationEnabled below does the same for navigation.
        return false;
    }

    @Override
    public final boolean isNavigationEnabled() {
        return false;
    }
}
