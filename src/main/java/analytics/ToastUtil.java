package analytics;

import logging.Logger;

/**
 * Usage events; they go to the app's log.
 */
public final class ToastUtil {
    private ToastUtil() {
    }

    public static void logEvent(String event, String key, String value) {
        Logger.event(event + " " + key + "=" + value);
    }
}
