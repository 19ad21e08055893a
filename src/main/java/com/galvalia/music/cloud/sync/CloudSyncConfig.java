package com.galvalia.music.cloud.sync;

import com.dalmelia.lib.uitls.SharePreferenceManager;

/**
 * The user's switch of the cloud library sync; on until turned off.
 */
public final class CloudSyncConfig {
    public static final String KEY_CLOUD_SYNC = "key_music_cloud_sync";

    private CloudSyncConfig() {
    }

    public static boolean isEnabled() {
        return SharePreferenceManager.getBoolean(KEY_CLOUD_SYNC, true);
    }
}
