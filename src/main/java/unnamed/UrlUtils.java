package unnamed;

import android.text.TextUtils;
import android.util.Patterns;

/**
 * Whether typed text is a web address, e.g. "example.com/page" or "https://example.com".
 */
public final class UrlUtils {
    private UrlUtils() {
    }

    public static boolean isUrl(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        String trimmed = text.trim();
        return !trimmed.contains(" ") && Patterns.WEB_URL.matcher(trimmed).matches();
    }
}
