package unnamed;

/**
 * The name of a chart country, e.g. "United States" for "us"; see CountryNameHelper.
 */
public final class CountryUtils {
    private CountryUtils() {
    }

    public static String getCountryName(String key) {
        return CountryNameHelper.getLongName(key);
    }

    public static String getCountryTitle(String key) {
        return CountryNameHelper.getLongName(key);
    }
}
