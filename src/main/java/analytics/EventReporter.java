package analytics;

import com.dalmelia.lib.logger.SLogger;

/** Usage events: an event name with one parameter, written to the app log. */
public final class EventReporter {
    private EventReporter() {
    }

    public static void report(String event, String key, String value) {
        SLogger.i("Event " + event + " " + key + "=" + value);
    }
}
