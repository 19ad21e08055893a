package prefs;

/**
 * The app's key-value store under this package's name; see SharePreferenceManager.
 */
public class SharedPrefs extends com.dalmelia.lib.uitls.SharePreferenceManager {
    protected SharedPrefs() {
    }
}
