package unnamed;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's event bus; see EventBusManager.
 */
public final class EventDispatcher {
    private EventDispatcher() {
    }

    public static EventBus getDefault() {
        return EventBus.getDefault();
    }
}
