/*
 * Adds two shortcuts to the inherited UI helpers: a short toast from a string resource, and
 * starting an activity by its class through AppUtils.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.dalmelia.lib.uitls.AppUtils;

import toast.ToastUtils;

/**
 * UI helpers; see com.dalmelia.lib.uitls.UiUtils.
 */
public class UiUtils extends com.dalmelia.lib.uitls.UiUtils {
    protected UiUtils() {
    }

    public static void showToast(int resId) {
        ToastUtils.showShort(resId);
    }

    public static void startActivity(Context context, Class<?> activityClass) {
        AppUtils.startActivity(context, new Intent(context, activityClass));
    }
}
