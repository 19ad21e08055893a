/*
 * Builds a mutable HashMap holding one entry, which callers may add to.
 */
package unnamed;

import java.util.HashMap;

/**
 * Map helpers.
 */
public final class MapUtils {
    private MapUtils() {
    }

    public static HashMap of(String key, Object value) {
        HashMap map = new HashMap<>();
        map.put(key, value);
        return map;
    }
}
