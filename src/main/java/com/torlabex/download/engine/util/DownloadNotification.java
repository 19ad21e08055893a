/*
 * Posts and removes an ongoing, low-importance notification per download item, creating the
 * channel on first use. The id comes from the item object's identity hash. So cancel removes what
 * updateProgress posted only when both are given the same DownloadItem instance.
 */
package com.torlabex.download.engine.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.mp4mp3.R;
import com.torlabex.download.engine.download.DownloadInfo;
import com.torlabex.download.engine.model.DownloadItem;

/**
 * The progress notification of a background download, one per item.
 */
public final class DownloadNotification {
    private static final String CHANNEL_ID = "download";

    private DownloadNotification() {
    }

    private static int idOf(DownloadItem item) {
        // Keeps 16 bits of the identity hash and offsets them, giving ids from 20000 to 85535. Two
        // items can land on the same id and then replace each other's notification.
        return 20000 + (System.identityHashCode(item) & 0xffff);
    }

    /**
     * The CONVERT_PROGRESS value shows that the file is being converted.
     */
    public static void updateProgress(Context context, DownloadItem item, DownloadInfo info) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm == null) {
            return;
        }
        // Notification channels exist only from API 26 on; the channel is created once and reused
        // afterwards.
        if (Build.VERSION.SDK_INT >= 26 && nm.getNotificationChannel(CHANNEL_ID) == null) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.download_channel_name), NotificationManager.IMPORTANCE_LOW));
        }
        // While converting, the bar is indeterminate, so the progress value passed to it is not
        // shown.
        boolean converting = info.progress == DownloadInfo.CONVERT_PROGRESS;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.de_music_default_cover)
                .setContentTitle(item.title)
                .setContentText(context.getString(converting ? R.string.download_converting : R.string.download_downloading))
                .setOnlyAlertOnce(true)
                .setOngoing(true)
                .setProgress(100, Math.max(0, info.progress), converting);
        nm.notify(idOf(item), builder.build());
    }

    public static void cancel(Context context, DownloadItem item) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) {
            nm.cancel(idOf(item));
        }
    }
}
