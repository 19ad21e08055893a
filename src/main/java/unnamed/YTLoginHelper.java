package unnamed;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.CookieManager;

/**
 * The web sign-in: it is complete once the browser is back on the video site, outside its sign-in
 * pages, with the site's sign-in cookie set.
 */
public final class YTLoginHelper {
    private YTLoginHelper() {
    }

    public static String getCookies(String url) {
        return TextUtils.isEmpty(url) ? null : CookieManager.getInstance().getCookie(url);
    }

    public static boolean isLoginCompleted(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        String path = uri.getPath() == null ? "" : uri.getPath();
        if (host == null || !host.endsWith("youtube.com") || path.startsWith("/signin")) {
            return false;
        }
        String cookies = getCookies(url);
        return cookies != null && cookies.contains("LOGIN_INFO");
    }
}
