package settings;

import com.dalmelia.lib.uitls.SharePreferenceManager;

/** The user's switch for adult sites in the site lists; off unless turned on. */
public final class AdultSettings {
    public static final String KEY_ADULT_ENABLED = "key_adult_sites_enabled";

    private AdultSettings() {
    }

    public static boolean isEnabled() {
        return SharePreferenceManager.getBoolean(KEY_ADULT_ENABLED, false);
    }
}
