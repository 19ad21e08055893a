package permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.dalmelia.lib.uitls.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permission checks and requests. A request whose permissions are all held calls back at
 * once; otherwise the system dialog is shown through a fragment without a view added to the
 * activity, and the callback runs when the user grants. A denial calls nothing. The permission
 * helpers of the other packages extend this class.
 */
public class PermissionUtils {
    private static final String FRAGMENT_TAG = "permission_request";

    protected PermissionUtils() {
    }

    public static boolean hasPermission(Context context, String permission) {
        return context != null && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (!hasPermission(context, permission)) {
                return false;
            }
        }
        return true;
    }

    /**
     * The permissions that reading the device's music needs: READ_MEDIA_AUDIO from Android 13
     * on, the external-storage pair before.
     */
    public static String[] getStoragePermissions() {
        if (Build.VERSION.SDK_INT >= 33) {
            return new String[]{Manifest.permission.READ_MEDIA_AUDIO};
        }
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    public static boolean hasStoragePermission(Context context) {
        return hasPermissions(context, getStoragePermissions());
    }

    public static boolean canDrawOverlays(Context context) {
        return Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(context);
    }

    public static boolean hasOverlayPermission(Context context) {
        return canDrawOverlays(context);
    }

    public static boolean isNotificationListenerEnabled(Context context) {
        return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
    }

    /**
     * Calls callback.onGranted() once all the permissions are granted.
     */
    public static void request(Activity activity, PermissionCallback callback, String... permissions) {
        doRequest(activity, permissions, () -> callback.onGranted());
    }

    /**
     * Calls callback.onGranted(permission) for each permission, once all are granted.
     */
    public static void requestPermission(Activity activity, PermissionCallback callback, String... permissions) {
        doRequest(activity, permissions, () -> {
            for (String permission : permissions) {
                callback.onGranted(permission);
            }
        });
    }

    /**
     * Runs onGranted once all the permissions are granted.
     */
    public static void request(Activity activity, Runnable onGranted, String... permissions) {
        doRequest(activity, permissions, onGranted);
    }

    /**
     * Runs the action once the storage permissions are held, asking for them through the
     * context's activity when they are not.
     */
    public static void runWithPermission(Context context, Runnable action) {
        String[] permissions = getStoragePermissions();
        if (hasPermissions(context, permissions)) {
            action.run();
            return;
        }
        Activity activity = AppUtils.findActivity(context);
        if (activity != null) {
            doRequest(activity, permissions, action);
        }
    }

    private static void doRequest(Activity activity, String[] permissions, Runnable onGranted) {
        if (activity == null) {
            return;
        }
        if (hasPermissions(activity, permissions)) {
            onGranted.run();
            return;
        }
        if (activity instanceof FragmentActivity) {
            FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
            if (!fm.isStateSaved()) {
                PermissionFragment fragment = new PermissionFragment();
                fragment.permissions = permissions;
                fragment.onGranted = onGranted;
                fm.beginTransaction().add(fragment, FRAGMENT_TAG).commitNow();
                return;
            }
        }
        // Without a fragment host the dialog is shown but nothing is told of the answer.
        ActivityCompat.requestPermissions(activity, permissions, PermissionFragment.REQUEST_CODE);
    }

    /**
     * Asks for the permissions once it is attached, and removes itself after the answer.
     */
    public static class PermissionFragment extends Fragment {
        static final int REQUEST_CODE = 0x5e1;

        String[] permissions;
        Runnable onGranted;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null) {
                // Recreated by the system without its request: nothing to ask.
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] perms, int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, perms, grantResults);
            if (requestCode != REQUEST_CODE) {
                return;
            }
            List<String> denied = new ArrayList<>();
            for (int i = 0; i < perms.length; i++) {
                if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    denied.add(perms[i]);
                }
            }
            if (isAdded()) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
            if (perms.length > 0 && denied.isEmpty() && onGranted != null) {
                onGranted.run();
            }
        }
    }
}
