package data;

import android.net.Uri;

import media.CacheManager;

/**
 * What a ReceiverManager registration of the cache screen watches: the media cache, whose changes
 * CacheManager announces on the main thread's registry.
 */
public final class ReceiverMode {
    public static final Uri MAIN_THREAD = CacheManager.CHANGE_URI;

    private ReceiverMode() {
    }
}
