package unnamed;

import com.dalmelia.lib.uitls.JsonUtils;

/**
 * The cache file name of an address.
 */
public final class UrlUtil {
    private UrlUtil() {
    }

    public static String toFileName(String url) {
        return JsonUtils.toKey(url == null ? "" : url);
    }
}
