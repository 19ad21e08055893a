/*
 * Collects notification settings in the nested Builder, whose build passes them to a
 * NotificationHelper; create then turns them into a Notification. On Android O and later, create
 * first registers the channel with the system, choosing high importance when the priority is
 * PRIORITY_HIGH or above and default importance otherwise. Every notification it builds is marked
 * ongoing, so the user cannot swipe it away.
 */
package vi;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

import androidx.core.app.NotificationCompat;

/**
 * Builds a notification and, from Android O, the channel it is posted in.
 */
public class NotificationHelper {
    private final Builder mBuilder;

    private NotificationHelper(Builder builder) {
        mBuilder = builder;
    }

    public Notification create(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // The test is >=, so PRIORITY_MAX also maps to high importance, while PRIORITY_LOW
            // maps to default importance.
            int importance = mBuilder.priority >= NotificationCompat.PRIORITY_HIGH
                    ? NotificationManager.IMPORTANCE_HIGH : NotificationManager.IMPORTANCE_DEFAULT;
            // Runs on every create, so the channel exists before the notification that names it is
            // built.
            manager.createNotificationChannel(new NotificationChannel(mBuilder.channelId, mBuilder.channelName, importance));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, mBuilder.channelId)
                .setContentTitle(mBuilder.title)
                .setContentText(mBuilder.text)
                .setSmallIcon(mBuilder.smallIcon)
                .setLargeIcon(mBuilder.largeIcon)
                .setPriority(mBuilder.priority)
                .setContentIntent(mBuilder.contentIntent)
                .setOngoing(true);
        return builder.build();
    }

    public static class Builder {
        /**
         * On Android O the channel is built from this id and channelName, so setChannel must be
         * called before create.
         */
        private String channelId;
        private String channelName;
        private String title;
        private String text;
        private int smallIcon;
        private Bitmap largeIcon;
        /**
         * Starts at PRIORITY_DEFAULT, which gives default channel importance when no priority is
         * set.
         */
        private int priority = NotificationCompat.PRIORITY_DEFAULT;
        private PendingIntent contentIntent;

        public Builder setChannel(String id, String name) {
            channelId = id;
            channelName = name;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        public Builder setSmallIcon(int smallIcon) {
            this.smallIcon = smallIcon;
            return this;
        }

        public Builder setLargeIcon(Bitmap largeIcon) {
            this.largeIcon = largeIcon;
            return this;
        }

        public Builder setPriority(int priority) {
            this.priority = priority;
            return this;
        }

        public Builder setContentIntent(PendingIntent contentIntent) {
            this.contentIntent = contentIntent;
            return this;
        }

        public NotificationHelper build() {
            return new NotificationHelper(this);
        }
    }
}
