package tracking;

/**
 * Analytics events without parameters; see analytics.EventTracker.
 */
public class EventTracker extends analytics.EventTracker {
    protected EventTracker() {
    }

    public static void track(String event) {
        logEvent(event, null, null);
    }
}
