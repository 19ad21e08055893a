package unnamed;

import android.content.Context;

import com.dalmelia.lib.uitls.ThreadUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Listeners of the picked items of the add-to-playlist screens, one per key; a change runs the
 * listener on the UI thread.
 */
public class PlaylistRegistry {
    private static final PlaylistRegistry INSTANCE = new PlaylistRegistry();

    private final Map<String, Runnable> listeners = new HashMap<>();

    public static PlaylistRegistry getInstance() {
        return INSTANCE;
    }

    public synchronized void register(Context context, String key, Runnable listener) {
        listeners.put(key, listener);
    }

    public synchronized void unregister(Context context, String key) {
        listeners.remove(key);
    }

    public void notifyChanged(String key) {
        Runnable listener;
        synchronized (this) {
            listener = listeners.get(key);
        }
        if (listener != null) {
            ThreadUtils.runOnUiThread(listener);
        }
    }
}
