package unnamed;

import android.text.TextUtils;

import com.torlabex.whatsapp.sticker.util.PathBuilder;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Chart dates and country covers of the charts host.
 */
public class ChartsUtils {
    protected ChartsUtils() {
    }

    /**
     * A chart date "yyyy-MM-dd" in the user's date format; any other text is shown as it is.
     */
    public static String formatChartDate(String date) {
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        try {
            return DateFormat.getDateInstance(DateFormat.MEDIUM).format(
                    new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date));
        } catch (ParseException e) {
            return date;
        }
    }

    /**
     * The cover of a country's charts, e.g. "charts/cover/us.jpg" on the charts host.
     */
    public static String getCoverUrl(String country) {
        if (TextUtils.isEmpty(country)) {
            return null;
        }
        return PathBuilder.buildUrl(String.format("charts/cover/%s.jpg", country.toLowerCase(Locale.US)));
    }
}
