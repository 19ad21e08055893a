package unnamed;

/**
 * The app's key-value store under the name the GIF views use; see SharePreferenceManager.
 */
public class Prefs extends com.dalmelia.lib.uitls.SharePreferenceManager {
    protected Prefs() {
    }
}
