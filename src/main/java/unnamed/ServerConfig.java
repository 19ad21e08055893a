package unnamed;

import config.RemoteConfig;

/**
 * Server addresses of the video screens. The thumbnail address is hidden in this version: it is a
 * remote setting ("youtube"/"thumbnail_url_format") that is empty by default.
 */
public final class ServerConfig {
    private ServerConfig() {
    }

    public static String getThumbnailUrlFormat() {
        return RemoteConfig.getString(null, "", "youtube", "thumbnail_url_format");
    }
}
