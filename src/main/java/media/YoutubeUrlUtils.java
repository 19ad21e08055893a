/*
 * Decides from its host alone whether an address is a YouTube one.
 */
package media;

import android.net.Uri;
import android.text.TextUtils;

/**
 * Tells YouTube addresses apart.
 */
public final class YoutubeUrlUtils {
    private YoutubeUrlUtils() {
    }

    public static boolean isYoutubeUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        // Subdomains such as "m.youtube.com" pass; "notyoutube.com" fails, because the suffix
        // check includes the dot.
        return host != null && (host.equals("youtu.be") || host.equals("youtube.com") || host.endsWith(".youtube.com"));
    }
}
