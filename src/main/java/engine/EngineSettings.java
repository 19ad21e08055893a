package engine;

import config.RemoteConfig;

/**
 * Remote switches of the download engine (section "engine" of the remote config).
 */
public final class EngineSettings {
    /** Engine downloads allowed by the remote config even in limited mode; off by default. */
    public static final Switch REMOTE_CONFIG = new Switch("remote_config_enabled", false);

    private EngineSettings() {
    }

    public static final class Switch {
        private final String key;
        private final boolean defaultValue;

        Switch(String key, boolean defaultValue) {
            this.key = key;
            this.defaultValue = defaultValue;
        }

        public boolean isEnabled() {
            return RemoteConfig.getBoolean(null, defaultValue, "engine", key);
        }
    }
}
