package checker;

import android.text.TextUtils;

/** Addresses that are no web page: empty, about:, javascript: and data:. */
public final class UrlChecker {
    private UrlChecker() {
    }

    public static boolean isIgnored(String url) {
        return TextUtils.isEmpty(url) || url.startsWith("about:") || url.startsWith("javascript:") || url.startsWith("data:");
    }
}
