package com.galvalia.music.base.lyrics.ui;

import android.content.Intent;
import android.provider.Settings;

import com.galvalia.music.base.lyrics.LyricsManager;
import com.mp4mp3.R;

import base.BaseActivity;
import fj.NotificationListenerUtils;

/**
 * Explains the notification access the lyrics need to follow other apps' music and opens its
 * system page. Once access is granted it starts the lyric service and closes.
 */
public class LyricNtfPermissionGuideActivity extends BaseActivity {
    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lyric_ntf_permission_guide_activity);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (NotificationListenerUtils.isEnabled(this)) {
            LyricsManager.startServiceIfAllowed(this);
            finish();
        }
    }

    void onActionBtnClicked() {
        startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
    }

    void onCloseItemClicked() {
        finish();
    }
}
