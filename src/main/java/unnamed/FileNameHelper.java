package unnamed;

import java.util.Locale;

/**
 * Turns a text into a key that is safe as a file name.
 */
public final class FileNameHelper {
    private FileNameHelper() {
    }

    /** Letters and digits stay, in lower case; every other run of characters becomes one "_". */
    public static String toFileKey(String text) {
        if (text == null) {
            return "";
        }
        return text.toLowerCase(Locale.US).replaceAll("[^\\p{L}\\p{N}]+", "_");
    }
}
