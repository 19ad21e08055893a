package com.torlabex.whatsapp.sticker.util;

import com.dalmelia.lib.uitls.SharePreferenceManager;

/**
 * The time of the first install as the server counted it, in milliseconds; kept across
 * reinstalls through the backup. 0 while unknown.
 */
public final class InstallTimeUtil {
    private static final String KEY = "key_install_server_timestamp";

    private InstallTimeUtil() {
    }

    public static long getInstallServerTimestamp() {
        return SharePreferenceManager.getLong(KEY, 0L);
    }

    public static void setInstallServerTimestamp(long timestamp) {
        SharePreferenceManager.putLong(KEY, timestamp);
    }
}
