package guide;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.dalmelia.lib.uitls.AppUtil;
import com.torlabex.whatsapp.sticker.util.ContentLoader;

import config.RemoteConfig;

/**
 * Where a sibling app (by its key in BaseConstants.GalvaLiaApps) is installed from. The remote
 * config section "app_guide" gives, per key: "<key>_download_url" (a direct download, none by
 * default), "<key>_store_packages" (store apps, comma separated, Google Play by default) and
 * "<key>_alt_package" (another package of the same app, none by default).
 */
public final class AppGuideHelper {
    private AppGuideHelper() {
    }

    public static String getDownloadUrl(Context context, String key) {
        return RemoteConfig.getString(context, "", "app_guide", key + "_download_url");
    }

    public static String[] getStorePackages(Context context, String key) {
        String packages = RemoteConfig.getString(context, "com.android.vending", "app_guide", key + "_store_packages");
        return TextUtils.isEmpty(packages) ? null : packages.split(",");
    }

    public static Uri getStoreUri(Context context, String key) {
        return Uri.parse("market://details?id=" + ContentLoader.getPackageName(key));
    }

    public static boolean isAppInstalled(Context context, String key) {
        return ContentLoader.isInstalled(context, key);
    }

    public static boolean isAltAppInstalled(Context context, String key) {
        String packageName = RemoteConfig.getString(context, "", "app_guide", key + "_alt_package");
        return !TextUtils.isEmpty(packageName) && AppUtil.isPackageInstalled(context, packageName);
    }
}
