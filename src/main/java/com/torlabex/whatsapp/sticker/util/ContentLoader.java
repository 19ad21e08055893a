package com.torlabex.whatsapp.sticker.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dalmelia.lib.uitls.AppUtil;
import com.mp4mp3.R;
import com.torlabex.whatsapp.sticker.base.BaseConstants;

import guide.ToggleState;

/**
 * What the promotion needs to know of a sibling app, by its key in BaseConstants.GalvaLiaApps.
 */
public final class ContentLoader {
    private ContentLoader() {
    }

    /** The app's package, or null for an unknown key. */
    public static String getPackageName(String appName) {
        for (BaseConstants.GalvaLiaApps app : BaseConstants.GalvaLiaApps.values()) {
            if (app.getName().equals(appName)) {
                return app.getPackageName();
            }
        }
        return null;
    }

    public static boolean isInstalled(Context context, String appName) {
        String packageName = getPackageName(appName);
        return packageName != null && AppUtil.isPackageInstalled(context, packageName);
    }

    /** Promotions of the sibling apps are on while the toggle of the sibling-apps screen is on. */
    public static boolean isPromotionEnabled(Context context, String appName) {
        return ToggleState.isEnabled(context);
    }

    public static int getIconRes(String appName) {
        return R.drawable.ic_promotion_app;
    }

    /** The app's page in the app store, null for an unknown key. */
    public static Intent getLaunchIntent(Context context, String appName) {
        String packageName = getPackageName(appName);
        if (packageName == null) {
            return null;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
