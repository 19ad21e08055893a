package unnamed;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands the notification listener's connects and disconnects on to the listeners. A context that is
 * a NotificationStateListener is added when it asks for the instance; release drops them all.
 */
public final class NotificationStateMonitor {
    private static NotificationStateMonitor instance;

    private final List<NotificationStateListener> listeners = new CopyOnWriteArrayList<>();
    private int times;

    private NotificationStateMonitor() {
    }

    public static synchronized NotificationStateMonitor getInstance(Context context) {
        if (instance == null) {
            instance = new NotificationStateMonitor();
        }
        if (context instanceof NotificationStateListener && !instance.listeners.contains(context)) {
            instance.listeners.add((NotificationStateListener) context);
        }
        return instance;
    }

    public void notifyStateChanged() {
        times++;
        for (NotificationStateListener listener : listeners) {
            listener.onNotificationStateChanged(times);
        }
    }

    public void release() {
        listeners.clear();
    }
}
