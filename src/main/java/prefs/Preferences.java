/*
 * Static pass-throughs to the string getter and putter of SharePreferenceManager; the private
 * constructor keeps the class from being instantiated.
 */
package prefs;

import com.dalmelia.lib.uitls.SharePreferenceManager;

/** The app's store under this name: {@link SharePreferenceManager}. */
public final class Preferences {
    private Preferences() {
    }

    public static String getString(String key, String defValue) {
        return SharePreferenceManager.getString(key, defValue);
    }

    public static void putString(String key, String value) {
        SharePreferenceManager.putString(key, value);
    }
}
