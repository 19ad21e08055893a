/*
 * Settings screen whose switches act immediately: the first starts or stops the metadata service,
 * and the second shows or hides the desktop lyric through FloatLyricController. The action opens
 * LyricGuideActivity.
 */
package com.galvalia.music.base.lyrics.ui;

import android.content.Intent;
import android.os.Bundle;

import com.dalmelia.lib.widget.SettingItemView;
import com.galvalia.music.base.lyrics.LyricsManager;
import com.galvalia.music.base.lyrics.MediaMetadataService;
import com.mp4mp3.R;

import base.BaseActivity;
import w2.FloatLyricController;

/**
 * Lyric settings: lyrics for other apps' music, the desktop lyric window and lyrics on the lock
 * screen. The action opens the lyric guide.
 */
public class LyricSettingActivity extends BaseActivity {
    SettingItemView mFloatingLyricsItem;
    SettingItemView mDesktopItem;
    SettingItemView mScreenLockItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lyric_setting_activity);
        mFloatingLyricsItem.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                LyricsManager.startServiceIfAllowed(this);
            } else {
                MediaMetadataService.requestStop(this);
            }
        });
        mDesktopItem.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                FloatLyricController.getInstance().show(this);
            } else {
                FloatLyricController.getInstance().hide();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on each resume, since the desktop lyric window can be closed from its own
        // controls while this screen is in the background.
        mDesktopItem.setChecked(FloatLyricController.getInstance().isShowing());
    }

    void onActionClicked() {
        startActivity(new Intent(this, LyricGuideActivity.class));
    }
}
