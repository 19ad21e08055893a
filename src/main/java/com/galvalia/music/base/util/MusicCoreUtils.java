package com.galvalia.music.base.util;

import android.content.Context;

import com.dalmelia.lib.uitls.SharePreferenceManager;

/**
 * The reward of the music core ad: when it was last earned.
 */
public final class MusicCoreUtils {
    static final String KEY_REWARDED_TIME = "key_music_core_rewarded_time";

    private MusicCoreUtils() {
    }

    public static void onRewarded(Context context) {
        SharePreferenceManager.putLong(KEY_REWARDED_TIME, System.currentTimeMillis());
    }
}
