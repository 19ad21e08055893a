package utils;

/**
 * The app's key-value store; see com.dalmelia.lib.uitls.SharePreferenceManager.
 */
public class PrefsHelper extends com.dalmelia.lib.uitls.SharePreferenceManager {
    protected PrefsHelper() {
    }
}
