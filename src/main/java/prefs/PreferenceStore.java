package prefs;

/**
 * The app's key-value store; see com.dalmelia.lib.uitls.SharePreferenceManager.
 */
public class PreferenceStore extends com.dalmelia.lib.uitls.SharePreferenceManager {
    protected PreferenceStore() {
    }
}
