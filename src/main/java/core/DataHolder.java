package core;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands data too large for an intent to the next screen: put under a key, taken once by it.
 */
public final class DataHolder {
    private static final Map<String, Object> sData = new HashMap<>();

    private DataHolder() {
    }

    public static synchronized void put(String key, Object value) {
        sData.put(key, value);
    }

    /** The value put under key, or null; it is removed. */
    @SuppressWarnings("unchecked")
    public static synchronized <T> T take(String key) {
        return (T) sData.remove(key);
    }
}
