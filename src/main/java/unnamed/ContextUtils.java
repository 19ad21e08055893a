package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * The activity behind a context: the context itself or one it wraps, else the top activity,
 * else the context.
 */
public final class ContextUtils {
    private ContextUtils() {
    }

    public static Context getActivityContext(Context context) {
        Context c = context;
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                return c;
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        Activity top = ActivityTracker.instance.getTopActivity();
        return top != null ? top : context;
    }
}
