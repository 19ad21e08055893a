package browserutil;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Patterns;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import http.HttpManager;

/** The browser's address helpers. */
public class UrlUtils {
    protected UrlUtils() {
    }

    public static boolean isYoutubeUrl(String url) {
        String host = getHost(url);
        String domain = config.AppConfig.getYoutubeDomain();
        return host != null && (host.equals(domain) || host.endsWith("." + domain) || host.equals("youtu.be"));
    }

    /** A web address with or without its scheme, e.g. "example.com/a" or "https://x.org". */
    public static boolean isUrl(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        String s = text.trim();
        if (s.contains(" ")) {
            return false;
        }
        return hasScheme(s) || (s.contains(".") && Patterns.WEB_URL.matcher(s).matches());
    }

    private static boolean hasScheme(String s) {
        return s.matches("(?i)^(https?|file|about|content):.*");
    }

    public static String getHost(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        String host = Uri.parse(hasScheme(url) ? url : "http://" + url).getHost();
        return host == null ? null : host.toLowerCase();
    }

    /** The address to load for the text typed: the address itself, or a web search for it. */
    public static String normalizeUrl(Context context, String input) {
        if (input == null || input.trim().isEmpty()) {
            return null;
        }
        String s = input.trim();
        if (hasScheme(s)) {
            return s;
        }
        return isUrl(s) ? "http://" + s : getSearchUrl(context, s);
    }

    /** The web search results page of the keyword; the address goes through the HTTP base setting. */
    public static String getSearchUrl(Context context, String keyword) {
        try {
            return HttpManager.resolveUrl(xe.AppConfig.getSearchUrlPrefix() + "?q=" + URLEncoder.encode(keyword, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
