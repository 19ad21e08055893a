/*
 * Passes getCurrentLocale through unchanged to the sticker module's LocaleUtils, with no caching
 * or fallback here.
 */
package ub;

import java.util.Locale;

/**
 * The device locale of com.torlabex.whatsapp.sticker.util.LocaleUtils.
 */
public final class LocaleUtils {
    private LocaleUtils() {
    }

    public static Locale getCurrentLocale() {
        return com.torlabex.whatsapp.sticker.util.LocaleUtils.getCurrentLocale();
    }
}
