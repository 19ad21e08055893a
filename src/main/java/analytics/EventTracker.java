package analytics;

import com.dalmelia.lib.logger.SLogger;

/**
 * The app's analytics events. There is no analytics backend in this build: each event goes to the
 * log, with its one parameter when it has one.
 */
public class EventTracker {
    protected EventTracker() {
    }

    public static void logEvent(String event, String key, String value) {
        SLogger.d(key == null ? "event: " + event : "event: " + event + ", " + key + "=" + value);
    }
}
