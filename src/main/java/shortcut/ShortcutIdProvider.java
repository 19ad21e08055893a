package shortcut;

import config.RemoteConfig;

/**
 * The region the user picked for the home data, a remote setting ("app_config"/"region"); empty
 * for the device's own.
 */
public final class ShortcutIdProvider {
    private ShortcutIdProvider() {
    }

    public static String getShortcutId() {
        return RemoteConfig.getString(null, "", "app_config", "region");
    }
}
