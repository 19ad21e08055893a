package unnamed;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's event bus; see EventBusManager.
 */
public final class EventPoster {
    private EventPoster() {
    }

    public static EventBus getDefault() {
        return EventBus.getDefault();
    }
}
