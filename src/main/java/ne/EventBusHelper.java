/*
 * Forwards register and unregister to the EventBusManager singleton, so callers subscribe without
 * holding the manager.
 */
package ne;

import unnamed.EventBusManager;

/**
 * Static access to EventBusManager.
 */
public final class EventBusHelper {
    private EventBusHelper() {
    }

    public static void register(Object subscriber) {
        EventBusManager.getInstance().register(subscriber);
    }

    public static void unregister(Object subscriber) {
        EventBusManager.getInstance().unregister(subscriber);
    }
}
