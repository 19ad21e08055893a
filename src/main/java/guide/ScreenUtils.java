package guide;

import android.content.Context;

import permission.PermissionUtils;

/**
 * Screen helpers (com.dalmelia.lib.uitls.ScreenUtils) plus running an action behind the storage
 * permission (permission.PermissionUtils).
 */
public class ScreenUtils extends com.dalmelia.lib.uitls.ScreenUtils {
    protected ScreenUtils() {
    }

    public static void runWithPermission(Context context, Runnable action) {
        PermissionUtils.runWithPermission(context, action);
    }
}
