package threading;

import android.os.Looper;

/**
 * Checks for calls that block and so must not run on the main thread.
 */
public final class ThreadGuard {
    private ThreadGuard() {
    }

    public static void assertBackgroundThread() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("must not run on the main thread");
        }
    }
}
