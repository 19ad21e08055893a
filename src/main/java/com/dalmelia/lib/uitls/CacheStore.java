package com.dalmelia.lib.uitls;

/**
 * The app's key-value store; see KeyValueStore.
 */
public class CacheStore extends KeyValueStore {
    protected CacheStore() {
    }
}
