package com.torlabex.music.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.galvalia.music.cloud.sync.CloudSyncConfig;
import com.galvalia.music.cloud.sync.MusicCloudSongHelper;
import com.mp4mp3.R;

import base.BaseActivity;

/**
 * The music cloud: whether the library is kept in the cloud folder, and a button that syncs the
 * songs with it now.
 */
public class MusicCloudMainActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_cloud_main);
        setToolbarTitle(R.string.music_cloud);
        TextView statusTV = findViewById(R.id.cloudStatusTV);
        statusTV.setText(CloudSyncConfig.isEnabled() ? R.string.music_cloud_on : R.string.music_cloud_off);
        findViewById(R.id.cloudSyncBtn).setEnabled(CloudSyncConfig.isEnabled());
        findViewById(R.id.cloudSyncBtn).setOnClickListener(v -> MusicCloudSongHelper.scheduleSongSync(getApplicationContext()));
    }
}
