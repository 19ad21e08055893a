/*
 * A foreground service whose notification is rebuilt from the MediaPlayer singleton's current item
 * and playing state. The rebuild happens each time the service is started and each time the update
 * broadcast arrives. A receiver registered in onCreate and unregistered in onDestroy listens for
 * the two actions. On the stop action the service leaves the foreground, which removes the
 * notification, and stops itself.
 */
package com.torlabex.download.engine.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.mp4mp3.R;
import com.torlabex.download.engine.db.MusicItemInfo;
import com.torlabex.download.engine.player.MediaPlayer;
import com.torlabex.download.engine.util.NFCoverBitmapUtil;

/**
 * Keeps playback going in the background with a notification of the current item: its cover,
 * title and play/pause, next and close buttons. It updates on "notification.update" and stops on
 * "stop.background.play.service".
 */
public class PlayBackgroundService extends Service {
    private static final String CHANNEL_ID = "playback";
    /**
     * A fixed id, so each startForeground call replaces the same notification instead of adding
     * another.
     */
    private static final int NOTIFICATION_ID = 10086;

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.torlabex.action.stop.background.play.service".equals(intent.getAction())) {
                // Passing true removes the notification along with leaving the foreground.
                stopForeground(true);
                stopSelf();
            } else {
                // Any other action reaching here is the update action, since the filter holds only
                // these two.
                updateNotification();
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.torlabex.action.PlayBack.notification.update");
        filter.addAction("com.torlabex.action.stop.background.play.service");
        // From API 33 the receiver must declare whether it is exported. Not exported means
        // broadcasts from other apps are not delivered to it.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(mReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mReceiver, filter);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        updateNotification();
        // Not sticky: if the system kills the service, it is not recreated.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(mReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void updateNotification() {
        NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Notification channels exist from API 26. The channel is created once, with low
        // importance so updates make no sound.
        if (Build.VERSION.SDK_INT >= 26 && nm.getNotificationChannel(CHANNEL_ID) == null) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.playback_channel_name), NotificationManager.IMPORTANCE_LOW));
        }
        MediaPlayer player = MediaPlayer.getInstance();
        MusicItemInfo item = player.getCurrentMusic();
        // Title and text fall back to empty strings when nothing is current. The notification is
        // ongoing only while playing, so it can be swiped away when paused. The play/pause label
        // reflects the state at build time, which is why each update builds a new notification.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.de_music_default_cover)
                .setOnlyAlertOnce(true)
                .setOngoing(player.isPlaying())
                .setContentTitle(item == null ? "" : item.getTrack())
                .setContentText(item == null ? "" : item.getArtist())
                .setLargeIcon(NFCoverBitmapUtil.getCoverBitmap(item))
                .addAction(0, getString(player.isPlaying() ? R.string.notification_pause : R.string.notification_play),
                        command(MediaPlayerReceiver.ACTION_PLAY_PAUSE, 1))
                .addAction(0, getString(R.string.notification_next), command(MediaPlayerReceiver.ACTION_NEXT, 2))
                .addAction(0, getString(R.string.notification_close), command(MediaPlayerReceiver.ACTION_CLOSE, 3));
        Notification notification = builder.build();
        // Runs on every update, keeping the service in the foreground and replacing the
        // notification shown.
        startForeground(NOTIFICATION_ID, notification);
    }

    /**
     * Distinct request codes 1 to 3 keep the three PendingIntents apart. PendingIntent matching
     * ignores extras, so if the intents differed only in extras, FLAG_UPDATE_CURRENT would let one
     * button's intent overwrite another's.
     */
    private PendingIntent command(String action, int requestCode) {
        return PendingIntent.getBroadcast(this, requestCode, MediaPlayer.buildReceiverIntent(this, action),
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
