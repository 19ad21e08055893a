package com.dalmelia.lib.uitls;

/**
 * The app's key-value store; see SharePreferenceManager.
 */
public class SpUtils extends SharePreferenceManager {
    protected SpUtils() {
    }
}
