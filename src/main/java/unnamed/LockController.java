package unnamed;

import android.content.Context;

/**
 * The app lock's controller, one while a lock screen uses it; release drops it.
 */
public final class LockController {
    private static LockController sInstance;

    private LockController() {
    }

    public static synchronized LockController getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new LockController();
        }
        return sInstance;
    }

    public void release() {
        synchronized (LockController.class) {
            if (sInstance == this) {
                sInstance = null;
            }
        }
    }
}
