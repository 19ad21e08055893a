package unnamed;

/**
 * The name of the platform the user signs in to; see SiteUtils.
 */
public final class PlatformUtils {
    private PlatformUtils() {
    }

    public static String getPlatformName() {
        return SiteUtils.getSiteName();
    }
}
