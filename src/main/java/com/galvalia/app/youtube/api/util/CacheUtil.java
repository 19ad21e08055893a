package com.galvalia.app.youtube.api.util;

import com.dalmelia.lib.uitls.SharePreferenceManager;

/**
 * Response texts kept in the app's store with the time they were saved.
 */
public final class CacheUtil {
    private static final String PREFIX = "api_cache_";

    private CacheUtil() {
    }

    /**
     * Null when nothing is kept under key, or when it is older than duration seconds.
     */
    public static String get(String key, int duration) {
        long savedAt = SharePreferenceManager.getLong(PREFIX + key + "_time", 0);
        if (savedAt == 0 || System.currentTimeMillis() - savedAt > duration * 1000L) {
            return null;
        }
        return SharePreferenceManager.getString(PREFIX + key, null);
    }

    public static void put(String key, String value, String group, int duration) {
        SharePreferenceManager.putString(PREFIX + key, value);
        SharePreferenceManager.putLong(PREFIX + key + "_time", System.currentTimeMillis());
        SharePreferenceManager.putString(PREFIX + key + "_group", group);
    }

    public static void clear(String key) {
        SharePreferenceManager.remove(PREFIX + key);
        SharePreferenceManager.remove(PREFIX + key + "_time");
        SharePreferenceManager.remove(PREFIX + key + "_group");
    }
}
