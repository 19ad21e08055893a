package locale;

import android.content.Context;

import java.util.TimeZone;

/**
 * Locale details sent with requests.
 */
public final class LocaleHelper {
    private LocaleHelper() {
    }

    /**
     * The device's offset from UTC in minutes, e.g. "60" for UTC+1.
     */
    public static String getUtcOffset(Context context) {
        return String.valueOf(TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000);
    }
}
