package unnamed;

import android.text.TextUtils;

/**
 * The app's third-party id of a Spotify id, e.g. "sp_4Z8W4fKeB5YxbusRsdQVPb".
 */
public final class SpotifyIdUtil {
    private static final String PREFIX = "sp_";

    private SpotifyIdUtil() {
    }

    public static String toThirdId(String spotifyId) {
        if (TextUtils.isEmpty(spotifyId) || spotifyId.startsWith(PREFIX)) {
            return spotifyId;
        }
        return PREFIX + spotifyId;
    }
}
