/*
 * Keeps one shared tracker and maps sendEvent to the inherited logEvent, passing only the event
 * name; the context argument is not used.
 */
package helper;

import android.content.Context;

/**
 * Analytics events sent through one instance; see analytics.EventTracker.
 */
public class EventTracker extends analytics.EventTracker {
    private static final EventTracker sInstance = new EventTracker();

    protected EventTracker() {
    }

    public static EventTracker getInstance() {
        return sInstance;
    }

    public void sendEvent(Context context, String event) {
        logEvent(event, null, null);
    }
}
