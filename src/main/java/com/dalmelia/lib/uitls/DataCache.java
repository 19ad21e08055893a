package com.dalmelia.lib.uitls;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;

/**
 * Objects kept as JSON in the app's store for a number of seconds; see KeyValueStore.
 */
public class DataCache {
    private static final DataCache sInstance = new DataCache();

    protected DataCache() {
    }

    public static DataCache getInstance() {
        return sInstance;
    }

    /**
     * The kept container (e.g. a List) of elementClass items; null when none or expired.
     */
    public <T> T get(String key, Class<?> containerClass, Class<?> elementClass) {
        return KeyValueStore.getInstance().get(key, TypeToken.getParameterized(containerClass, elementClass).getType());
    }

    public void put(String key, Serializable value, int ttlSeconds) {
        KeyValueStore.getInstance().put(key, new Gson().toJson(value), ttlSeconds);
    }
}
