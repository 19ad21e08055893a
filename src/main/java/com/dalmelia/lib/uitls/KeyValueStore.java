package com.dalmelia.lib.uitls;

import java.lang.reflect.Type;

/**
 * The instance form of the app's key-value store (SharePreferenceManager): getString gives null
 * when nothing is stored, get/put keep JSON for a number of seconds.
 */
public class KeyValueStore {
    private static final KeyValueStore sInstance = new KeyValueStore();

    protected KeyValueStore() {
    }

    public static KeyValueStore getInstance() {
        return sInstance;
    }

    public String getString(String key) {
        return SharePreferenceManager.getString(key, null);
    }

    public void putString(String key, String value) {
        SharePreferenceManager.putString(key, value);
    }

    public void remove(String key) {
        SharePreferenceManager.remove(key);
    }

    public <T> T getObject(String key, Type type) {
        return SharePreferenceManager.getObject(key, type);
    }

    public <T> T get(String key, Type type) {
        return SharePreferenceManager.getCache(key, type);
    }

    public void put(String key, String json, int expireSeconds) {
        SharePreferenceManager.putCache(key, json, expireSeconds);
    }
}
