/*
 * Static pass-through that stores a boolean setting in SharePreferenceManager under the given key.
 */
package unnamed;

import com.dalmelia.lib.uitls.SharePreferenceManager;

/**
 * The app's settings store; see SharePreferenceManager.
 */
public final class SettingsHelper {
    private SettingsHelper() {
    }

    public static void putBoolean(String key, boolean value) {
        SharePreferenceManager.putBoolean(key, value);
    }
}
