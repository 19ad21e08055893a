package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dalmelia.lib.uitls.AppUtils;

import config.RemoteConfig;

/**
 * App upgrades, from the remote settings under "upgrade": the newest version code, the lowest
 * version that must upgrade, and whether this version stopped working offline.
 */
public final class UpgradeHelper {
    private UpgradeHelper() {
    }

    private static long versionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode();
        } catch (Exception e) {
            return 0;
        }
    }

    public static boolean needOfflineUpgrade(Context context) {
        return RemoteConfig.getInt(context, 0, "upgrade", "offline_below_version") > versionCode(context);
    }

    public static boolean hasNewVersion(Context context) {
        return RemoteConfig.getInt(context, 0, "upgrade", "latest_version") > versionCode(context);
    }

    public static boolean shouldForceUpgrade(Context context) {
        return RemoteConfig.getInt(context, 0, "upgrade", "force_below_version") > versionCode(context);
    }

    /**
     * Opens the app's store page.
     */
    public static void showUpgrade(Context context, boolean force) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppUtils.startActivitySafely(context, intent);
    }
}
