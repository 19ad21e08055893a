package utils;

import java.util.Locale;

/**
 * Play times as the player shows them.
 */
public final class TimeFormatUtils {
    private TimeFormatUtils() {
    }

    /** mm:ss, or h:mm:ss from an hour on. */
    public static String formatTime(int seconds) {
        int hours = seconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
