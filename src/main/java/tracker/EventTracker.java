package tracker;

import com.dalmelia.lib.logger.SLogger;

/**
 * Usage events; this build sends them nowhere and logs them.
 */
public final class EventTracker {
    private EventTracker() {
    }

    public static void onDownloadPageShown() {
        SLogger.d("[Event] download page shown");
    }
}
