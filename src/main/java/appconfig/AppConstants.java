package appconfig;

/**
 * Build-time constants of this app.
 */
public final class AppConstants {
    /**
     * The name of the app's shared-preferences file.
     */
    public static final String prefsName = "app_prefs";

    private AppConstants() {
    }
}
