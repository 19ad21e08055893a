package unnamed;

/**
 * The tracker of the top activity; see ActivityTracker.
 */
public final class AppLifecycle {
    public static final ActivityTracker INSTANCE = ActivityTracker.instance;

    private AppLifecycle() {
    }
}
