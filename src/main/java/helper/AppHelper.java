package helper;

import android.Manifest;
import android.content.Context;
import android.net.Uri;
import android.os.Build;

import java.util.Map;

import permission.PermissionUtils;

/**
 * App-wide helpers.
 */
public final class AppHelper {
    private AppHelper() {
    }

    /** The url with the params added to its query. */
    public static String appendUrlParams(String url, Map<String, String> params) {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.build().toString();
    }

    /** Runs the action now if writing to shared storage is allowed, else after the user grants it. */
    public static void checkStoragePermission(Context context, Runnable action) {
        if (Build.VERSION.SDK_INT >= 29 || PermissionUtils.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            action.run();
            return;
        }
        requestStoragePermission(context, action);
    }

    /** Asks for the storage permission through the context's activity; the action runs once it is granted. */
    public static void requestStoragePermission(Context context, Runnable action) {
        PermissionUtils.request(com.dalmelia.lib.uitls.AppUtils.findActivity(context), action,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
}
