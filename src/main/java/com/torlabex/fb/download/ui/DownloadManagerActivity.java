/*
 * Shows the download list fragment on its own toolbar screen.
 */
package com.torlabex.fb.download.ui;

import android.os.Bundle;

import com.mp4mp3.R;
import com.torlabex.browser.ui.DownloadManagerFragment;

import base.BaseActivity;

/** The download list as a screen of its own: DownloadManagerFragment. */
public class DownloadManagerActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_host);
        setToolbarTitle(R.string.downloads);
        // Only on a fresh start: after recreation the fragment manager restores the earlier
        // fragment, and adding another would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.contentVG, new DownloadManagerFragment()).commit();
        }
    }
}
