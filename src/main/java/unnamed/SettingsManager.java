package unnamed;

/**
 * The feature switches of AppConfig.
 */
public final class SettingsManager {
    private SettingsManager() {
    }

    public static AppConfig getInstance() {
        return AppConfig.get();
    }
}
