package com.galvalia.music.base.ui;

import android.os.Bundle;

import com.mp4mp3.R;

import base.BaseActivity;

/**
 * Song recognition on a screen of its own: it starts listening at once and has a back button.
 */
public class IdentifyActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.music_identify_activity);
        if (savedInstanceState == null) {
            IdentifyTabFragment fragment = new IdentifyTabFragment();
            Bundle args = new Bundle();
            args.putBoolean("autoIdentify", true);
            args.putBoolean("supportBack", true);
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commitNow();
        }
    }
}
