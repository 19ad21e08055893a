package playerconfig;

import config.RemoteConfig;

/**
 * Which decoders are on, by player code, from the remote setting "player"/"player_<code>". VLC
 * (201) is off unless the setting turns it on; the others are on.
 */
public final class PlayerFeatureFlags {
    private PlayerFeatureFlags() {
    }

    public static boolean isEnabled(int playerCode) {
        return RemoteConfig.getBoolean(null, playerCode != 201, "player", "player_" + playerCode);
    }
}
