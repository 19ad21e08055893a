package config;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalmelia.lib.uitls.AppHolder;

/**
 * Remote config values, read by section and key. There is no config server: a value is the
 * caller's default until put sets one, and the values set are kept in shared preferences.
 */
public class RemoteConfig {
    private static final String PREFS_NAME = "remote_config";

    protected RemoteConfig() {
    }

    private static SharedPreferences getPrefs(Context context) {
        Context ctx = context != null ? context : AppHolder.getContext();
        return ctx.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static String toKey(String section, String key) {
        return section + "/" + key;
    }

    /**
     * Sets a value; a null value removes it, so the callers' default applies again.
     */
    public static void put(Context context, String section, String key, String value) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        if (value == null) {
            editor.remove(toKey(section, key));
        } else {
            editor.putString(toKey(section, key), value);
        }
        editor.apply();
    }

    public static String getString(Context context, String defaultValue, String section, String key) {
        return getPrefs(context).getString(toKey(section, key), defaultValue);
    }

    /**
     * A value that is not a whole number gives the default.
     */
    public static int getInt(Context context, int defaultValue, String section, String key) {
        String value = getString(context, null, section, key);
        if (value == null) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * "true"/"false" or a whole number (0 is false); anything else gives the default.
     */
    public static boolean getBoolean(Context context, boolean defaultValue, String section, String key) {
        String value = getString(context, null, section, key);
        if (value == null) {
            return defaultValue;
        }
        value = value.trim();
        if ("true".equalsIgnoreCase(value)) {
            return true;
        }
        if ("false".equalsIgnoreCase(value)) {
            return false;
        }
        try {
            return Integer.parseInt(value) != 0;
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * The web page of a YouTube video, formatted with the video id.
     */
    public static String getVideoUrlFormat() {
        return getString(null, "https://www.youtube.com/watch?v=%s", "youtube", "video_url_format");
    }
}
