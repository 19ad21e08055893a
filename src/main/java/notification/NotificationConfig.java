/*
 * Carries a notification's settings from Builder to NotificationPoster. The builder collects
 * values through chained setters, build copies them into final fields, and the poster reads those
 * fields directly. Values never set stay null or zero.
 */
package notification;

import android.app.PendingIntent;
import android.graphics.Bitmap;

/**
 * What a notification shows: its channel, texts, icons, priority and the intent a tap sends.
 */
public final class NotificationConfig {
    /**
     * Package-private, so NotificationPoster in this package reads them without getters; final, so
     * a built config does not change.
     */
    final String channelId;
    final String channelName;
    final String title;
    final String content;
    final int priority;
    final int smallIcon;
    final Bitmap largeIcon;
    final PendingIntent contentIntent;

    /**
     * Copies each builder field at build time; later changes to the same builder affect only
     * configs built after them.
     */
    private NotificationConfig(Builder builder) {
        channelId = builder.channelId;
        channelName = builder.channelName;
        title = builder.title;
        content = builder.content;
        priority = builder.priority;
        smallIcon = builder.smallIcon;
        largeIcon = builder.largeIcon;
        contentIntent = builder.contentIntent;
    }

    public static class Builder {
        private String channelId;
        private String channelName;
        private String title;
        private String content;
        private int smallIcon;
        private Bitmap largeIcon;
        /** 1 (min) to 5 (max), as the channel importance levels. */
        public int priority = 3;
        /**
         * Has no setter and is assigned directly on the builder; left null, the posted
         * notification has no tap action.
         */
        public PendingIntent contentIntent;

        public Builder setChannel(String id, String name) {
            channelId = id;
            channelName = name;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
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

        public NotificationConfig build() {
            return new NotificationConfig(this);
        }
    }
}
