package com.torlabex.whatsapp.sticker.util;

import android.text.TextUtils;

import java.util.Locale;

/**
 * The device's locale and country, and counts in short form.
 */
public final class LocaleUtils {
    private LocaleUtils() {
    }

    public static Locale getCurrentLocale() {
        return Locale.getDefault();
    }

    /**
     * The country of the device's locale in upper case, e.g. "US"; empty when the locale has none.
     */
    public static String getCountryCode() {
        return getCurrentLocale().getCountry().toUpperCase(Locale.US);
    }

    /**
     * The same country in lower case, e.g. "us".
     */
    public static String getCountry() {
        return getCountryCode().toLowerCase(Locale.US);
    }

    /**
     * A count in short form: 999 stays "999", 1200 gives "1.2K", 3400000 gives "3.4M". Text that
     * is not a whole number is returned as it is.
     */
    public static String formatCount(String count) {
        if (TextUtils.isEmpty(count)) {
            return count;
        }
        long value;
        try {
            value = Long.parseLong(count.trim());
        } catch (NumberFormatException e) {
            return count;
        }
        long abs = Math.abs(value);
        if (abs < 1000) {
            return String.valueOf(value);
        }
        String[] units = {"K", "M", "B"};
        double scaled = value;
        int unit = -1;
        while (Math.abs(scaled) >= 1000 && unit < units.length - 1) {
            scaled /= 1000;
            unit++;
        }
        String text = String.format(Locale.US, "%.1f", Math.floor(scaled * 10) / 10);
        if (text.endsWith(".0")) {
            text = text.substring(0, text.length() - 2);
        }
        return text + units[unit];
    }
}
