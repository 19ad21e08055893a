package sync;

import com.dalmelia.lib.uitls.SharePreferenceManager;

/**
 * How often statuses are synced, in minutes (0: never); 15 by default.
 */
public final class SyncSettings {
    private static final String KEY = "key_status_sync_interval";

    private SyncSettings() {
    }

    public static int getValue() {
        return SharePreferenceManager.getInt(KEY, 15);
    }

    public static void setValue(int value) {
        SharePreferenceManager.putInt(KEY, value);
    }
}
