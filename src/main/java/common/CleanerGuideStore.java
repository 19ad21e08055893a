package common;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

/**
 * The channel this build was made for: the manifest meta-data "channel", else the app's own
 * package.
 */
public final class CleanerGuideStore {
    private CleanerGuideStore() {
    }

    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            String channel = metaData == null ? null : metaData.getString("channel");
            if (!TextUtils.isEmpty(channel)) {
                return channel;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // own package is always there
        }
        return context.getPackageName();
    }
}
