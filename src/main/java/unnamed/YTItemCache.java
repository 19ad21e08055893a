package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The videos handed to the player by id, so the video screen can show what the list knew of
 * them.
 */
public final class YTItemCache {
    public static final Map<String, Object> cache = new ConcurrentHashMap<>();

    private YTItemCache() {
    }
}
