/*
 * Formats a count of seconds as clock text, clamping negative counts to zero.
 */
package com.dalmelia.lib.uitls;

import java.util.Locale;

/**
 * Durations as clock text: "mm:ss", or "h:mm:ss" from one hour on. E.g. 245 gives "04:05".
 */
public class TimeFormatUtil {
    protected TimeFormatUtil() {
    }

    public static String formatSeconds(long seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        long hours = seconds / 3600;
        long minutes = (seconds % 3600) / 60;
        long secs = seconds % 60;
        // Hours are unpadded and shown only when nonzero: 3725 is 1 h, 2 min, 5 s, giving
        // "1:02:05".
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, secs);
    }

    public static String formatDuration(long seconds) {
        return formatSeconds(seconds);
    }
}
