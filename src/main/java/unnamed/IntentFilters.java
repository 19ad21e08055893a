package unnamed;

import android.content.IntentFilter;

/**
 * Builds an IntentFilter that matches one action.
 */
public final class IntentFilters {
    private IntentFilters() {
    }

    public static IntentFilter create(String action) {
        return new IntentFilter(action);
    }

    public static IntentFilter of(String action) {
        return create(action);
    }
}
