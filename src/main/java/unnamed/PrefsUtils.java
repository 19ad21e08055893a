package unnamed;

/**
 * The app's key-value store; see com.dalmelia.lib.uitls.SharePreferenceManager.
 */
public class PrefsUtils extends com.dalmelia.lib.uitls.SharePreferenceManager {
    protected PrefsUtils() {
    }
}
