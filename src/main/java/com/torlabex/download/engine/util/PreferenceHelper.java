package com.torlabex.download.engine.util;

import com.dalmelia.lib.uitls.SharePreferenceManager;

/**
 * The player and download settings the user picks, in the app's store.
 */
public final class PreferenceHelper {
    private PreferenceHelper() {
    }

    public static boolean isLoopEnabled() {
        return SharePreferenceManager.getBoolean("key_loop_enabled", true);
    }

    public static void setLoopEnabled(boolean enabled) {
        SharePreferenceManager.putBoolean("key_loop_enabled", enabled);
    }

    /**
     * Whether a video may go on to the next item by itself.
     */
    public static boolean isMusicPlayAllowed() {
        return SharePreferenceManager.getBoolean("key_video_auto_play_status", true);
    }

    /**
     * Whether items play as video unless asked otherwise.
     */
    public static boolean isVideoDefault() {
        return SharePreferenceManager.getBoolean("key_video_default", false);
    }

    public static boolean isSmartDownloadEnabled() {
        return SharePreferenceManager.getBoolean("key_smart_download_enabled", false);
    }

    public static boolean isRecentlyPlayDownloadEnabled() {
        return SharePreferenceManager.getBoolean("key_recently_play_download_enabled", false);
    }

    public static boolean isWifiOnly() {
        return SharePreferenceManager.getBoolean("key_wifi_only", true);
    }

    public static void setWifiOnly(boolean wifiOnly) {
        SharePreferenceManager.putBoolean("key_wifi_only", wifiOnly);
    }

    /**
     * The quality smart download saves, e.g. "128k" or "720p".
     */
    public static String getSmartDownloadResolution() {
        return SharePreferenceManager.getString("key_smart_download_resolution", "128k");
    }
}
