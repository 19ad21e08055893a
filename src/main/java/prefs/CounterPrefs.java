package prefs;

/**
 * The app's key-value store; see com.dalmelia.lib.uitls.SharePreferenceManager.
 */
public class CounterPrefs extends com.dalmelia.lib.uitls.SharePreferenceManager {
    protected CounterPrefs() {
    }
}
