package unnamed;

import com.dalmelia.lib.logger.SLogger;

/**
 * Analytics events; this build keeps them in the log.
 */
public final class EventReporter {
    private EventReporter() {
    }

    public static void report(String name) {
        SLogger.d("[event] " + name);
    }

    public static void report(Object app, int type, String category, String key, String value) {
        SLogger.d("[event] " + category + " " + key + "=" + value + " (" + type + ")");
    }
}
