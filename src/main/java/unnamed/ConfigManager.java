/*
 * Hands out the app config and one shared content filter, which flags text containing any word
 * from a comma-separated remote-config list.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Locale;

import config.RemoteConfig;

/**
 * The app's feature switches (AppConfig) and its content filter.
 */
public final class ConfigManager {
    private static final ContentFilter sContentFilter = new ContentFilter();

    private ConfigManager() {
    }

    public static AppConfig getConfig() {
        return AppConfig.get();
    }

    public static AppConfig getInstance() {
        return AppConfig.get();
    }

    public static ContentFilter getContentFilter() {
        return sContentFilter;
    }

    /**
     * Adult words, a comma-separated remote setting ("content_filter"/"adult_words"), empty by
     * default.
     */
    public static class ContentFilter {
        public boolean isSex(String text) {
            // The word list is read again on each call, not cached in the filter.
            String words = RemoteConfig.getString(null, "", "content_filter", "adult_words");
            if (TextUtils.isEmpty(text) || TextUtils.isEmpty(words)) {
                return false;
            }
            String lower = text.toLowerCase(Locale.US);
            for (String word : words.split(",")) {
                // Matching is a case-insensitive substring test on the trimmed word. Empty entries
                // are skipped, so "a,,b" checks only "a" and "b", and "cat" also matches
                // "category".
                if (!word.trim().isEmpty() && lower.contains(word.trim().toLowerCase(Locale.US))) {
                    return true;
                }
            }
            return false;
        }
    }
}
