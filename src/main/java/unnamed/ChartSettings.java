package unnamed;

import com.dalmelia.lib.uitls.SharePreferenceManager;

/**
 * The country of the charts, chosen in the country picker ("global" until one is chosen), and the
 * flag that the charts are new to the user, cleared when the charts open.
 */
public final class ChartSettings {
    private static final String KEY_COUNTRY = "key_charts_country";
    public static final String chartsKey = "key_charts_new";

    public static String country = SharePreferenceManager.getString(KEY_COUNTRY, "global");

    private ChartSettings() {
    }

    public static void setCountry(String key) {
        country = key;
        SharePreferenceManager.putString(KEY_COUNTRY, key);
    }
}
