package unnamed;

import android.content.Context;

/** Whether the app may show windows over other apps. */
public final class FloatPermissionChecker {
    private FloatPermissionChecker() {
    }

    public static boolean isGranted(Context context) {
        return permission.PermissionUtils.canDrawOverlays(context);
    }
}
