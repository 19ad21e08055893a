/*
 * Holds a key-to-value map and listeners, each stored with the keys it observed when it
 * registered. putBoolean stores the value, then synchronously calls onValueUpdate on every
 * listener whose key array contains that key. getBoolean reads the value back and falls back to
 * the default when the key is absent or holds a non-Boolean.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Values the covers of one player share. A listener hears of changes to the keys it observes.
 */
public class SharedValues {
    public interface OnValueListener {
        String[] observeKeys();

        void onValueUpdate(String key, Object value);
    }

    public final Map<String, Object> valueMap = new ConcurrentHashMap<>();
    public final Map<OnValueListener, String[]> listenerKeys = new ConcurrentHashMap<>();
    public final CopyOnWriteArrayList<OnValueListener> listeners = new CopyOnWriteArrayList<>();

    public void registerListener(OnValueListener listener) {
        // observeKeys is read only here. Registering again refreshes the stored keys without
        // adding the listener twice.
        listenerKeys.put(listener, listener.observeKeys());
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void putBoolean(String key, boolean value) {
        valueMap.put(key, value);
        for (OnValueListener listener : listeners) {
            String[] keys = listenerKeys.get(listener);
            if (keys == null) {
                continue;
            }
            for (String k : keys) {
                if (k.equals(key)) {
                    listener.onValueUpdate(key, value);
                }
            }
        }
    }

    public boolean getBoolean(String key, boolean defValue) {
        Object value = valueMap.get(key);
        return value instanceof Boolean ? (Boolean) value : defValue;
    }
}
