package guide;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.dalmelia.lib.uitls.AppUtils;
import com.dalmelia.lib.uitls.SharePreferenceManager;
import com.mp4mp3.R;
import com.torlabex.whatsapp.sticker.base.BaseConstants;

import config.RemoteConfig;

/**
 * Guide flags and the guides to the sibling apps. A flag is set once its guide has been shown:
 * isShown answers whether it is set, shouldShow whether it is not. The sibling apps are those of
 * BaseConstants.GalvaLiaGroups.
 */
public class CleanerGuideStore {
    private static final String KEY_PREFIX = "key_guide_shown_";

    protected CleanerGuideStore() {
    }

    public static boolean isShown(Context context, String guide) {
        return SharePreferenceManager.getBoolean(KEY_PREFIX + guide, false);
    }

    public static void markShown(Context context, String guide) {
        SharePreferenceManager.putBoolean(KEY_PREFIX + guide, true);
    }

    public static boolean shouldShow(Context context, String guide) {
        return !isShown(context, guide);
    }

    public static void markGuideShown(Context context, String guide) {
        markShown(context, guide);
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        return AppUtils.isAppInstalled(context, packageName);
    }

    /**
     * The first installed app of the group other than this one, else the group's first other app.
     */
    private static String pickApp(Context context, String[] packageNames) {
        String fallback = null;
        for (String packageName : packageNames) {
            if (packageName.equals(context.getPackageName()) || !packageName.contains(".")) {
                continue;
            }
            if (isAppInstalled(context, packageName)) {
                return packageName;
            }
            if (fallback == null) {
                fallback = packageName;
            }
        }
        return fallback;
    }

    public static String getMusicAppPackage(Context context) {
        return pickApp(context, BaseConstants.GalvaLiaGroups.musicPackageNames);
    }

    public static String getVideoAppPackage(Context context) {
        return pickApp(context, BaseConstants.GalvaLiaGroups.primaryPackageNames);
    }

    /**
     * Remote switches, off by default, that stop sending users to the sibling apps.
     */
    public static boolean isMusicGuideDisabled(Context context) {
        return RemoteConfig.getBoolean(context, false, "guide", "music_guide_disabled");
    }

    public static boolean isVideoGuideDisabled(Context context) {
        return RemoteConfig.getBoolean(context, false, "guide", "video_guide_disabled");
    }

    /**
     * Whether to show the guide to an app; with installedOnly, only when the app is there to open.
     */
    public static boolean showGuide(Context context, String packageName, boolean installedOnly) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        return !installedOnly || isAppInstalled(context, packageName);
    }

    public static int getGuideIcon(String packageName) {
        return R.drawable.ic_guide_app;
    }

    /**
     * Opens the app, or its store page when it is not installed.
     */
    public static void openApp(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            // no app can open it
        }
    }
}
