package common;

import android.app.Activity;
import android.content.Context;

import com.dalmelia.lib.uitls.AppUtils;

import unnamed.ActivityTracker;

/**
 * Screen helpers (com.dalmelia.lib.uitls.ScreenUtils) plus the activity on top of the app
 * (unnamed.ActivityTracker).
 */
public class ScreenUtils extends com.dalmelia.lib.uitls.ScreenUtils {
    protected ScreenUtils() {
    }

    /**
     * The app's top activity, or null when none is alive. The context is not used for the lookup.
     */
    public static Activity getTopActivity(Context context) {
        return ActivityTracker.getInstance().getTopActivity();
    }

    /**
     * The top activity while it is alive, so that a screen started from it joins its task; else
     * the given context.
     */
    public static Context getActivityContext(Context context) {
        Activity top = getTopActivity(context);
        return AppUtils.isAlive(top) ? top : context;
    }
}
