package config;

/**
 * Address formats of the video sites; see RemoteConfig.
 */
public final class UrlConfig {
    private UrlConfig() {
    }

    /** The watch page of a video, formatted with its id. */
    public static String getWatchUrlFormat() {
        return RemoteConfig.getVideoUrlFormat();
    }
}
