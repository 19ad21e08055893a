package com.galvalia.music.base.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import com.dalmelia.lib.uitls.AppUtils;
import com.mp4mp3.R;

import base.BaseActivity;

/**
 * Shown at screen-off while the lock-screen player cannot show: OK opens the app's system
 * settings, where it may be allowed; cancel closes the tip.
 */
public class MusicLockTipActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.music_lock_tip_activity);
    }

    @Override
    protected boolean isDialogStyle() {
        return true;
    }

    public void onOkBtnClicked() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName()));
        AppUtils.startActivitySafely(this, intent);
        finish();
    }

    public void onCancelClicked() {
        finish();
    }
}
