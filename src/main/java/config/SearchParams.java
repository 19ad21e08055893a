package config;

import com.dalmelia.lib.uitls.SharePreferenceManager;

import java.util.Locale;

/**
 * The locale and content filter of GIF searches; the filter is the user's choice, "high" (the
 * strictest) until one is made.
 */
public final class SearchParams {
    private static final String KEY_CONTENT_FILTER = "key_content_filter";

    private SearchParams() {
    }

    public static String getLocale() {
        return Locale.getDefault().toString();
    }

    public static String getContentFilter() {
        return SharePreferenceManager.getString(KEY_CONTENT_FILTER, "high");
    }

    public static void setContentFilter(String filter) {
        SharePreferenceManager.putString(KEY_CONTENT_FILTER, filter);
    }
}
