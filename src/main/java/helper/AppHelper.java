package helper;

import android.Manifest;
import android.content.Context;
import android.os.Build;

import permission.PermissionUtils;

/** Runs an action once writing to the phone's shared storage is allowed. */
public final class AppHelper {
    private AppHelper() {
    }

    /** Runs the action now if allowed, else after the user grants the permission. */
    public static void checkStoragePermission(Context context, Runnable action) {
        if (Build.VERSION.SDK_INT >= 29 || PermissionUtils.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            action.run();
            return;
        }
        requestStoragePermission(context, action);
    }

    /** Asks for the permission through the context's activity; the action runs once it is granted. */
    public static void requestStoragePermission(Context context, Runnable action) {
        PermissionUtils.request(com.dalmelia.lib.uitls.AppUtils.findActivity(context), action,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
}
