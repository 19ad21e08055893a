/*
 * Finds web addresses in a text with Android's WEB_URL pattern and keeps those that start with an
 * http or https scheme.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Patterns;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

/**
 * The web addresses in a text, in order.
 */
public final class LinkExtractor {
    private LinkExtractor() {
    }

    public static List<String> extractUrls(String text) {
        List<String> urls = new ArrayList<>();
        // Null or empty text gives an empty list, never null.
        if (TextUtils.isEmpty(text)) {
            return urls;
        }
        Matcher matcher = Patterns.WEB_URL.matcher(text);
        while (matcher.find()) {
            String url = matcher.group();
            if (url.startsWith("http://") || url.startsWith("https://")) {
                urls.add(url);
            }
        }
        return urls;
    }
}
