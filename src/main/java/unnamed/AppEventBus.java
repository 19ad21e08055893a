package unnamed;

/**
 * The default event bus: getDefault gives EventBusManager's instance.
 */
public final class AppEventBus {
    private AppEventBus() {
    }

    public static EventBusManager getDefault() {
        return EventBusManager.getInstance();
    }
}
