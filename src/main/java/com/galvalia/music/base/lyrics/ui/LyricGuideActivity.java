package com.galvalia.music.base.lyrics.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dalmelia.lib.widget.SettingItemView;
import com.mp4mp3.R;

import base.BaseActivity;
import fj.NotificationListenerUtils;
import w2.FloatLyricController;

/**
 * Sets up lyrics for other apps' music: the switch turns them on, and the action walks through the
 * notification access and the overlay permission, then shows the completed page.
 */
public class LyricGuideActivity extends BaseActivity {
    TextView mCopyrightTV;
    TextView mActionBtn;
    SettingItemView enableItem;
    TextView mTitleTV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lyric_guide_activity);
    }

    void onActionBtnClicked() {
        if (!NotificationListenerUtils.isEnabled(this)) {
            startActivity(new Intent(this, LyricNtfPermissionGuideActivity.class));
        } else if (!FloatLyricController.getInstance().hasOverlayPermission(this)) {
            startActivity(new Intent(this, LyricFloatPermissionGuideActivity.class));
        } else {
            startActivity(new Intent(this, LyricGuideCompletedActivity.class));
            finish();
        }
    }

    void onCloseItemClicked() {
        finish();
    }
}
