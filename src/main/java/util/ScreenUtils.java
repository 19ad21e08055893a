package util;

import android.util.Pair;

/**
 * Screen helpers (com.dalmelia.lib.uitls.ScreenUtils) plus size text (StorageUtils).
 */
public class ScreenUtils extends com.dalmelia.lib.uitls.ScreenUtils {
    protected ScreenUtils() {
    }

    public static Pair<String, String> formatSize(long bytes) {
        return StorageUtils.formatSize(bytes);
    }
}
