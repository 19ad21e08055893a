package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Feature modules that other installed apps provide, by name; this build registers none. */
public final class ModuleRegistry {
    public static final Map<String, Object> modules = new ConcurrentHashMap<>();

    private ModuleRegistry() {
    }
}
