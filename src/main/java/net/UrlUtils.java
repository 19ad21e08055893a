package net;

import android.net.Uri;

/**
 * Parts of addresses.
 */
public final class UrlUtils {
    private UrlUtils() {
    }

    /**
     * The address's path without query, e.g. "/a/b.webp" of "https://h/a/b.webp?x=1"; "" for none.
     */
    public static String getPath(String url) {
        String path = Uri.parse(url).getPath();
        return path == null ? "" : path;
    }
}
