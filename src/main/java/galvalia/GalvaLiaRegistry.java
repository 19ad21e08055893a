package galvalia;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The listeners of the sibling apps, by app key: what this app answers about each of them.
 */
public final class GalvaLiaRegistry {
    private static final Map<String, AppListener> sListeners = new ConcurrentHashMap<>();

    public interface AppListener {
        /** When this app last showed the promotion of the app, 0 if never. */
        long getLastShowTime(Context context, String appName);
    }

    private GalvaLiaRegistry() {
    }

    public static void register(String appName, AppListener listener) {
        sListeners.put(appName, listener);
    }

    public static AppListener get(String appName) {
        return sListeners.get(appName);
    }
}
