/*
 * Turns a NotificationConfig into a posted notification. show first registers the config's channel
 * where the platform has channels, then builds and posts the notification under the caller's id.
 */
package notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

/**
 * Posts a NotificationConfig, creating its channel first where channels exist.
 */
public final class NotificationPoster {
    private final NotificationConfig config;

    private NotificationPoster(NotificationConfig config) {
        this.config = config;
    }

    public static NotificationPoster of(NotificationConfig config) {
        return new NotificationPoster(config);
    }

    public void show(Context context, int id) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Channels exist from Android 8.0 (API 26). Priority is used directly as the channel
            // importance, and re-creating an existing channel leaves its importance unchanged.
            manager.createNotificationChannel(new NotificationChannel(config.channelId, config.channelName, config.priority));
        }
        // setPriority maps priority 1..5 onto the compat range -2..2 for releases without
        // channels, e.g. the default 3 gives 0.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, config.channelId)
                .setContentTitle(config.title)
                .setContentText(config.content)
                .setSmallIcon(config.smallIcon)
                .setLargeIcon(config.largeIcon)
                .setContentIntent(config.contentIntent)
                .setPriority(config.priority - 3)
                .setAutoCancel(true);
        // Posting again with the same id replaces the earlier notification.
        NotificationManagerCompat.from(context).notify(id, builder.build());
    }
}
