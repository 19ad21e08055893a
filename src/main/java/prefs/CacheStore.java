package prefs;

/**
 * The app's key-value store; see com.dalmelia.lib.uitls.SharePreferenceManager.
 */
public class CacheStore extends com.dalmelia.lib.uitls.SharePreferenceManager {
    protected CacheStore() {
    }
}
