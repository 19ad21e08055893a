package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The installed YouTube app, if any.
 */
public final class YouTubeAppUtils {
    private static final String[] PACKAGES = {"com.google.android.youtube", "com.google.android.apps.youtube.mango"};

    private YouTubeAppUtils() {
    }

    /**
     * The package of the installed YouTube app, or null.
     */
    public static String getYouTubePackage(Context context) {
        for (String pkg : PACKAGES) {
            try {
                context.getPackageManager().getPackageInfo(pkg, 0);
                return pkg;
            } catch (PackageManager.NameNotFoundException ignore) {
            }
        }
        return null;
    }
}
