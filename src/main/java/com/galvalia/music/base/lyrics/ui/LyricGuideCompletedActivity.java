/*
 * Closing screen of the lyric guide with three exits: the action and close buttons just finish,
 * and the other button launches the app named by SPOTIFY_PACKAGE.
 */
package com.galvalia.music.base.lyrics.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.mp4mp3.R;

import base.BaseActivity;
import toast.ToastUtils;

/**
 * The end of the lyric guide; it offers to open Spotify to play something.
 */
public class LyricGuideCompletedActivity extends BaseActivity {
    private static final String SPOTIFY_PACKAGE = "com.spotify.music";

    TextView mActionBtn;
    TextView mSpotifyBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lyric_guide_completed_activity);
    }

    void onActionBtnClicked() {
        finish();
    }

    void onSpotifyBtnClicked() {
        // getLaunchIntentForPackage returns null when that package is not installed or has no
        // launcher activity, so a toast is shown and the screen stays open.
        Intent intent = getPackageManager().getLaunchIntentForPackage(SPOTIFY_PACKAGE);
        if (intent == null) {
            ToastUtils.showShort(R.string.lyric_spotify_not_installed);
            return;
        }
        startActivity(intent);
        finish();
    }

    void onCloseItemClicked() {
        finish();
    }
}
