package com.dalmelia.lib.uitls;

/**
 * The app's key-value store; see KeyValueStore.
 */
public class LocalStore extends KeyValueStore {
    protected LocalStore() {
    }
}
