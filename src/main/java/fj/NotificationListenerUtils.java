/*
 * isEnabled reads the system's list of enabled notification listeners and looks for any component
 * of this app's package. enable makes the system bind a given listener service again. On API 24
 * and later it does this with requestRebind; on older versions it turns the component off and back
 * on.
 */
package fj;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.service.notification.NotificationListenerService;
import android.text.TextUtils;


/**
 * Notification-listener access of this app.
 */
public final class NotificationListenerUtils {
    private NotificationListenerUtils() {
    }

    /**
     * Whether the user has granted this app notification-listener access.
     */
    public static boolean isEnabled(Context context) {
        // The secure setting holds flattened component names joined by ":"; when it is empty or
        // missing, no listener is enabled.
        String flat = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
        if (TextUtils.isEmpty(flat)) {
            return false;
        }
        for (String name : flat.split(":")) {
            ComponentName component = ComponentName.unflattenFromString(name);
            // Only the package is compared, so any enabled listener component of this app counts.
            if (component != null && context.getPackageName().equals(component.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Asks the system to bind the listener again, e.g. after the process was restarted.
     */
    public static void enable(Context context, Class<? extends NotificationListenerService> service) {
        ComponentName component = new ComponentName(context, service);
        // requestRebind exists from API 24 on, so older devices take the toggle path below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            NotificationListenerService.requestRebind(component);
            return;
        }
        PackageManager pm = context.getPackageManager();
        // Disabling and re-enabling the component makes the system rebind it; DONT_KILL_APP keeps
        // this process running across both changes.
        pm.setComponentEnabledSetting(component, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        pm.setComponentEnabledSetting(component, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
    }
}
