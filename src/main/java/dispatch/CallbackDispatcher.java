package dispatch;

import android.os.Handler;
import android.os.Looper;

/**
 * Posts HTTP callbacks to the main thread.
 */
public final class CallbackDispatcher {
    public static final Handler handler = new Handler(Looper.getMainLooper());

    private CallbackDispatcher() {
    }
}
