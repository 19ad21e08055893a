package com.dalmelia.lib.uitls;

/**
 * JSON kept in the app's store until replaced; see KeyValueStore.
 */
public class CacheManager extends KeyValueStore {
    private static final CacheManager sInstance = new CacheManager();

    protected CacheManager() {
    }

    public static CacheManager getInstance() {
        return sInstance;
    }

    public void put(String key, String json) {
        putString(key, json);
    }
}
