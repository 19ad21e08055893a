package com.dalmelia.lib.uitls;

/**
 * The app's key-value store; see KeyValueStore.
 */
public class PreferenceStore extends KeyValueStore {
    protected PreferenceStore() {
    }
}
