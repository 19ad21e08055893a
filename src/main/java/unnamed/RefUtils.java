package unnamed;

import android.app.Activity;
import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * Checks on weakly held contexts.
 */
public class RefUtils {
    protected RefUtils() {
    }

    /**
     * False once the context is collected, or once its activity is finishing or destroyed.
     */
    public static boolean isAlive(WeakReference<? extends Context> ref) {
        Context context = ref == null ? null : ref.get();
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }
}
