package unnamed;

/**
 * {@link ChartsUtils} under the names of the album and artist headers.
 */
public final class ChartUtils extends ChartsUtils {
    private ChartUtils() {
    }

    public static String formatDate(String date) {
        return formatChartDate(date);
    }
}
