package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.dalmelia.lib.uitls.AppHolder;
import com.dalmelia.lib.uitls.AppUtils;

import guide.CleanerGuideStore;

/**
 * The sibling music app that the install guide is about: its package, icon and name.
 */
public final class AppIconHelper {
    private AppIconHelper() {
    }

    public static String getTarget(Context context) {
        return CleanerGuideStore.getMusicAppPackage(context);
    }

    public static int getIconRes(String target) {
        return CleanerGuideStore.getGuideIcon(target);
    }

    /** The app's name once installed, else its package name. */
    public static CharSequence getLabel(String target) {
        return TextUtils.isEmpty(target) ? "" : AppUtils.getAppName(AppHolder.getContext(), target);
    }
}
