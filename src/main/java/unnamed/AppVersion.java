package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.dalmelia.lib.uitls.AppHolder;

/**
 * The running app's version, read from the package manager.
 */
public class AppVersion {
    /**
     * An intent action that its caller fills in on first use and reuses.
     */
    public static String intentAction;

    protected AppVersion() {
    }

    private static PackageInfo getPackageInfo() {
        Context context = AppHolder.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * The version code; 0 when unknown.
     */
    public static int current() {
        PackageInfo info = getPackageInfo();
        if (info == null) {
            return 0;
        }
        return Build.VERSION.SDK_INT >= 28 ? (int) info.getLongVersionCode() : info.versionCode;
    }

    /**
     * The version name, e.g. "1.0"; "" when unknown.
     */
    public static String getVersionName() {
        PackageInfo info = getPackageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }
}
