package com.torlabex.whatsapp.sticker.notification;

import android.service.notification.NotificationListenerService;

import unnamed.NotificationStateMonitor;

/**
 * The app's notification listener. While the user grants it notification access, the system binds
 * it, which also lets the app read the active media sessions. Connects and disconnects are handed
 * to NotificationStateMonitor.
 */
public class ProtectedNotificationListenerService extends NotificationListenerService {
    @Override
    public void onListenerConnected() {
        super.onListenerConnected();
        NotificationStateMonitor.getInstance(this).notifyStateChanged();
    }

    @Override
    public void onListenerDisconnected() {
        super.onListenerDisconnected();
        NotificationStateMonitor.getInstance(this).notifyStateChanged();
    }
}
