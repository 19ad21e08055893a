package com.galvalia.music.base.lyrics.ui;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.mp4mp3.R;

import base.BaseActivity;
import w2.FloatLyricController;

/**
 * Explains the overlay permission the desktop lyric needs and opens its system page. Once it is
 * granted the desktop lyric shows and the guide closes.
 */
public class LyricFloatPermissionGuideActivity extends BaseActivity {
    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lyric_float_permission_guide_activity);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (FloatLyricController.getInstance().hasOverlayPermission(this)) {
            FloatLyricController.getInstance().show(this);
            finish();
        }
    }

    void onActionBtnClicked() {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }

    void onCloseItemClicked() {
        finish();
    }
}
