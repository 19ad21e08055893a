package com.torlabex.download.engine.util;

import com.dalmelia.lib.uitls.SharePreferenceManager;

/**
 * Total play time per media type (2 music, 0 video), in milliseconds.
 */
public final class PlayTimeUtil {
    private PlayTimeUtil() {
    }

    public static long getPlayTime(int mediaType) {
        return SharePreferenceManager.getLong("key_play_time_" + mediaType, 0L);
    }

    public static void setPlayTime(int mediaType, long time) {
        SharePreferenceManager.putLong("key_play_time_" + mediaType, time);
    }
}
