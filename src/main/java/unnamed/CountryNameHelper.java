package unnamed;

import com.mp4mp3.R;

import java.util.Locale;

/**
 * Names of the chart countries: a short one (the code, e.g. "US") and a long one (the country's
 * name in the user's language). "global" is the worldwide chart; an unknown code has no long name.
 */
public final class CountryNameHelper {
    private CountryNameHelper() {
    }

    public static String getShortName(String key) {
        if ("global".equals(key)) {
            return getLongName(key);
        }
        return key.toUpperCase(Locale.US);
    }

    public static String getLongName(String key) {
        if ("global".equals(key)) {
            return AppContext.get().getString(R.string.chart_global);
        }
        // The charts name Great Britain "uk".
        String code = "uk".equals(key) ? "GB" : key.toUpperCase(Locale.US);
        String name = new Locale("", code).getDisplayCountry();
        return name.equalsIgnoreCase(code) ? "" : name;
    }
}
