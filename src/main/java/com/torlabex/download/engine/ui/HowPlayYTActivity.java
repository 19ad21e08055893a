package com.torlabex.download.engine.ui;

import android.os.Bundle;

import com.mp4mp3.R;

import base.BaseActivity;

/** Tells how to play YouTube videos in the app. */
public class HowPlayYTActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_how_play_yt);
        setToolbarTitle(R.string.how_to_use);
    }
}
