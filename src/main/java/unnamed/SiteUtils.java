package unnamed;

import config.RemoteConfig;

/**
 * The name of the video site, a remote setting ("youtube"/"site_name").
 */
public final class SiteUtils {
    private SiteUtils() {
    }

    public static String getSiteName() {
        return RemoteConfig.getString(null, "YouTube", "youtube", "site_name");
    }
}
