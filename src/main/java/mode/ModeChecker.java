package mode;

import app.AppContext;

/**
 * Which mode the app runs in.
 */
public final class ModeChecker {
    private ModeChecker() {
    }

    /** The app's local (offline) mode. */
    public static boolean isOfflineMode() {
        return AppContext.getAppState().isLocalMode();
    }
}
