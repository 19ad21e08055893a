package unnamed;

/**
 * The device country of com.torlabex.whatsapp.sticker.util.LocaleUtils.
 */
public final class LocaleUtils {
    private LocaleUtils() {
    }

    /**
     * In lower case, e.g. "us".
     */
    public static String getCountry() {
        return com.torlabex.whatsapp.sticker.util.LocaleUtils.getCountry();
    }
}
