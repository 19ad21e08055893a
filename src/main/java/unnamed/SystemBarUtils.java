/*
 * Sets the navigation bar colour on the given activity's window.
 */
package unnamed;

import android.app.Activity;

/**
 * System bar colours.
 */
public final class SystemBarUtils {
    private SystemBarUtils() {
    }

    public static void setNavigationBarColor(Activity activity, int color) {
        activity.getWindow().setNavigationBarColor(color);
    }
}
