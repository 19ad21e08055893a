package util;

import android.app.Activity;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

/**
 * Window shapes of keep-alive screens.
 */
public final class WindowUtils {
    private WindowUtils() {
    }

    /**
     * Shrinks the activity's window to one pixel in the top-left corner.
     */
    public static void init(Activity activity) {
        Window window = activity.getWindow();
        window.setGravity(Gravity.START | Gravity.TOP);
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = 0;
        params.width = 1;
        params.height = 1;
        window.setAttributes(params);
    }
}
