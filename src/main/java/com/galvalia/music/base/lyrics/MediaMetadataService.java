/*
 * Runs a foreground service that follows the active media sessions and keeps a status notification
 * showing the current track and whether floating lyrics are available. onCreate connects the
 * system MediaSessionManager to LyricsManager through the notification listener component. It also
 * registers this service as LyricsManager's metadata listener, and registers
 * LyricBroadcastReceiver for notification taps, lyric status changes, screen events and a stop
 * action. Metadata changes and status broadcasts go through startForegroundIfPlaying, which
 * restarts the service so onStartCommand rebuilds the notification from mCurrentMetadata.
 * requestStop cancels the notification and sends the stop broadcast, and onDestroy undoes the
 * registrations made in onCreate.
 */
package com.galvalia.music.base.lyrics;

import android.Manifest;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ServiceInfo;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.galvalia.music.base.lyrics.ui.LyricLockActivity;
import com.galvalia.music.base.lyrics.ui.SearchLyricInputAliasActivity;
import com.galvalia.music.base.util.PlaybackLockChecker;
import com.google.android.gms.common.util.CollectionUtils;
import com.torlabex.whatsapp.sticker.notification.ProtectedNotificationListenerService;

import java.util.List;

import fj.NotificationListenerUtils;
import ki.Logger;
import nj.DrawableRes;
import nj.StringIds;

import re.AppContext;

import si.AppUtils;

import vi.NotificationHelper;

import w2.ActionReceiver;
import w2.FloatLyricController;
import w2.LyricMetadata;

import wi.PermissionUtils;

import x2.KeyguardUtils;

import y2.MusicUtils;

public class MediaMetadataService extends Service implements LyricsManager.MetadataListener {

    /**
     * Serves as the notification id, as the notification channel id (as text, "100000") and as the
     * request code of the notification's PendingIntent, so all three change together.
     */
    private static final int NOTIFICATION_ID = 100000;
    /**
     * Sent by requestStop and caught by LyricBroadcastReceiver, which stops the service; onCreate
     * adds it to the receiver's filter.
     */
    private static final String ACTION_STOP_SERVICE = "com.inner.action.stop.meta.service";

    private LyricBroadcastReceiver mReceiver;
    private Binder mBinder;
    /**
     * Last metadata handed in by LyricsManager or read in onStartCommand; onMetadataChanged
     * compares against it to skip repeats, and the screen-off path reads its packageName. Cleared
     * in onDestroy.
     */
    private LyricMetadata mCurrentMetadata;
    /**
     * Kept so onDestroy can remove the same listener; it stays null when notification listener
     * access was off in onCreate, and onDestroy checks for that.
     */
    private MediaSessionManager.OnActiveSessionsChangedListener mSessionsListener;

    /**
     * Dispatches on the intent action; the branches are independent, and only the stop branch
     * returns before the later checks are reached.
     */
    private class LyricBroadcastReceiver extends ActionReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            super.onReceive(context, intent);
            Logger.info("[LyricBroadcastReceiver]receive action, action: " + intent.getAction());
            if (ACTION_STOP_SERVICE.equals(intent.getAction())) {
                MediaMetadataService.this.stopSelf();
                return;
            }

            // Fired by the notification's content intent: while a non-local track is playing it
            // opens the lyric search screen, otherwise it shows the floating lyric window.
            if ("com.okseret.action.toggle.lyric".equals(intent.getAction())) {
                if (isCurrentlyPlaying()) {
                    openSearchLyric();
                } else {
                    FloatLyricController.getInstance().show(AppContext.getContext());
                }
            }

            // On screen off the floating lyrics are told first. The lock-screen lyric activity is
            // then launched only if all of these hold: the lock feature check passes, the keyguard
            // is locked, metadata is known, and the playing package is neither this service's
            // package nor the app context's package.
            if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                FloatLyricController.getInstance().onScreenOff(true);

                if (!PlaybackLockChecker.isLocked(AppContext.getContext())) {
                    return;
                }

                if (!KeyguardUtils.isLocked(AppContext.getContext())) {
                    return;
                }

                if (mCurrentMetadata == null) {
                    return;
                }
                if (MediaMetadataService.this.getPackageName().equals(mCurrentMetadata.packageName)) {
                    return;
                }
                if (AppContext.getContext().getPackageName().equals(mCurrentMetadata.packageName)) {
                    return;
                }

                // NEW_TASK is required because the activity is started from a non-activity
                // context; CLEAR_TOP brings an existing instance forward by clearing activities
                // above it.
                Intent lockIntent = new Intent(AppContext.getContext(), LyricLockActivity.class);
                lockIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                AppContext.getContext().startActivity(lockIntent);
            }

            // Status changes re-run the foreground start so the notification text and icon reflect
            // the new lyric or overlay state.
            if ("com.torlabex.action.lyric.status.changed".equals(intent.getAction())) {
                MediaMetadataService.startForegroundIfPlaying();
            }
        }

        /**
         * Passes the current metadata and its cover path to SearchLyricInputAliasActivity; does
         * nothing when LyricsManager has no metadata.
         */
        private void openSearchLyric() {
            LyricMetadata metadata = LyricsManager.getInstance().getCurrentMetadata();
            if (metadata == null) {
                return;
            }

            Intent inputAliasIntent = new Intent(AppContext.getContext(), SearchLyricInputAliasActivity.class);
            inputAliasIntent.putExtra("metadata", metadata);
            inputAliasIntent.putExtra("coverPath", metadata.getCoverPath());
            inputAliasIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            AppContext.getContext().startActivity(inputAliasIntent);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        if (mBinder == null) {
            mBinder = new Binder();
        }
        return mBinder;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // If the listener service is not running but listener access is granted, it is enabled
        // again through NotificationListenerUtils; the log line is written whenever the service is
        // not running, whether or not access is granted.
        if (!AppUtils.isServiceRunning(this, ProtectedNotificationListenerService.class.getName())) {
            if (NotificationListenerUtils.isEnabled(this)) {
                NotificationListenerUtils.enable(this, ProtectedNotificationListenerService.class);
            }
            Logger.info("MediaMetadataService - ProtectedNotificationListenerService have not start");
        }

        // The media session calls take the notification listener's ComponentName, and the platform
        // requires that component to hold notification listener access, hence the isEnabled guard.
        // Current sessions are attached now, and later changes arrive through
        // updateMediaControllers.
        if (NotificationListenerUtils.isEnabled(this)) {
            MediaSessionManager mediaSessionManager = (MediaSessionManager) getSystemService(MEDIA_SESSION_SERVICE);
            mSessionsListener = this::updateMediaControllers;
            mediaSessionManager.addOnActiveSessionsChangedListener(mSessionsListener,
                    new ComponentName(getApplicationContext(), ProtectedNotificationListenerService.class));
            List<MediaController> mediaControllers = mediaSessionManager.getActiveSessions(new ComponentName(getApplicationContext(), ProtectedNotificationListenerService.class));
            if (!CollectionUtils.isEmpty(mediaControllers)) {
                LyricsManager.getInstance().attachMediaControllers(this, mediaControllers);
                Logger.info("find media controller, size: " + mediaControllers.size());
            } else {
                Logger.warn("cannot find media controller");
            }
        }

        // From here on LyricsManager calls onMetadataChanged, which feeds mCurrentMetadata and the
        // foreground notification.
        LyricsManager.getInstance().register(MediaMetadataService.this);

        // USER_PRESENT, SCREEN_ON and CLOSE_SYSTEM_DIALOGS are in the filter, but the receiver's
        // own branches act only on the toggle, status, screen-off and stop actions; anything else
        // is left to ActionReceiver.onReceive.
        mReceiver = new LyricBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.okseret.action.toggle.lyric");
        filter.addAction("com.torlabex.action.lyric.status.changed");
        filter.addAction(Intent.ACTION_USER_PRESENT);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        filter.addAction(ACTION_STOP_SERVICE);
        registerReceiver(mReceiver, filter);
        Logger.info("MediaMetadataService has start");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mBinder = null;
        mCurrentMetadata = null;

        if (mSessionsListener != null) {
            MediaSessionManager mediaSessionManager = (MediaSessionManager) getSystemService(MEDIA_SESSION_SERVICE);
            mediaSessionManager.removeOnActiveSessionsChangedListener(mSessionsListener);
            mSessionsListener = null;
        }
        LyricsManager.getInstance().unregister(this);
        LyricsManager.getInstance().release();
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
            mReceiver = null;
        }
        Logger.info("MediaMetadataService - onDestroy");
    }

    @Override
    public void onMetadataChanged(LyricMetadata metadata, boolean beganPlaying) {
        if (mCurrentMetadata != null && mCurrentMetadata.equals(metadata)) {
            return;
        }
        mCurrentMetadata = metadata;
        MediaMetadataService.startForegroundIfPlaying();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.info("MediaMetadataService - onStartCommand, mCurrentMetadata: " + (mCurrentMetadata != null));
        int startServiceResult;
        // A null intent still puts the service in the foreground with a blank notification, since
        // a service started with startForegroundService must call startForeground promptly. It
        // then stops itself, and START_NOT_STICKY keeps the system from restarting it.
        if (intent == null) {
            startServiceResult = START_NOT_STICKY;
            Notification notification = buildNotification("", "");
            startForeground(NOTIFICATION_ID, notification);
            stopSelf();
            Logger.info("MediaMetadataService - onStartCommand - stopForeground");
        } else {
            // Falls back to LyricsManager's metadata when no callback has arrived yet, for example
            // on the first start.
            if (mCurrentMetadata == null) {
                mCurrentMetadata = LyricsManager.getInstance().getCurrentMetadata();
            }

            // With no metadata the notification shows the app name, because
            // buildMetadataNotification does that for empty title and artist.
            // START_REDELIVER_INTENT in both branches asks the system to restart the service with
            // the last intent if it is killed.
            if (mCurrentMetadata == null) {
                startServiceResult = START_REDELIVER_INTENT;
                Notification notification = buildMetadataNotification("", "");
                Logger.info("MediaMetadataService - onStartCommand - 1, NOTIFICATION_ID: " + NOTIFICATION_ID);
                startForeground(NOTIFICATION_ID, notification);
            } else {
                startServiceResult = START_REDELIVER_INTENT;
                Notification notification = buildMetadataNotification(mCurrentMetadata.title, mCurrentMetadata.artist);
                Logger.info("MediaMetadataService - onStartCommand - 2, NOTIFICATION_ID: " + NOTIFICATION_ID);
                // Only the branch with metadata goes through startForegroundNotification, which
                // may add the microphone service type.
                startForegroundNotification(notification);
            }
        }

        return startServiceResult;
    }

    private void updateMediaControllers(List<MediaController> mediaControllers) {
        LyricsManager.getInstance().attachMediaControllers(this, mediaControllers);
    }

    /**
     * The title is the now-playing string built from title and artist, or the app name when both
     * are empty, shortened by shortenTitle. The text is the search-lyric label while a non-local
     * track plays, otherwise the enabled or disabled label chosen by overlay permission.
     */
    private static Notification buildMetadataNotification(final String title,
                                                          final String artist) {
        boolean enabled = FloatLyricController.getInstance().hasOverlayPermission(AppContext.getContext());
        NotificationHelper.Builder notificationBuilder = new NotificationHelper.Builder();
        notificationBuilder.setChannel(String.valueOf(NOTIFICATION_ID), AppContext.getApplication().getString(StringIds.appName));
        String statusText = AppContext.getApplication().getString(enabled ?
                StringIds.lyricEnabled : StringIds.lyricDisabled);
        String actionText = isCurrentlyPlaying() ?
                AppContext.getApplication().getString(StringIds.searchLyric) : statusText;

        String musicTitle = AppContext.getApplication().getString(StringIds.lyricNowPlaying, title, artist);
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(artist)) {
            musicTitle = AppContext.getApplication().getString(StringIds.appName);
        }
        return buildNotification(shortenTitle(musicTitle), actionText);
    }

    @SuppressWarnings("ConstantConditions")
    private static Notification buildNotification(String title,
                                                  String text) {
        NotificationHelper.Builder notificationBuilder = new NotificationHelper.Builder();
        notificationBuilder.setChannel(String.valueOf(NOTIFICATION_ID), AppContext.getApplication().getString(StringIds.appName));
        notificationBuilder.setTitle(title);
        notificationBuilder.setText(text);
        notificationBuilder.setSmallIcon(DrawableRes.notificationIcon);

        Drawable drawable = AppContext.getApplication().getDrawable(DrawableRes.lyricOnIcon);

        if (!FloatLyricController.getInstance().hasOverlayPermission(AppContext.getContext())) {
            drawable = AppContext.getApplication().getDrawable(DrawableRes.lyricOffIcon);
        }
        notificationBuilder.setLargeIcon(((BitmapDrawable) drawable).getBitmap());
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
        Intent intent = new Intent();
        intent.setAction("com.okseret.action.toggle.lyric");
        intent.setPackage(AppContext.getApplication().getPackageName());
        // Using NOTIFICATION_ID as the request code with the same intent returns the same
        // PendingIntent each time the notification is rebuilt.
        notificationBuilder.setContentIntent(PendingIntent.getBroadcast(AppContext.getContext(),
                NOTIFICATION_ID, intent, PendingIntent.FLAG_IMMUTABLE));
        return notificationBuilder.build().create(AppContext.getContext());
    }

    /**
     * Declares the microphone foreground service type only when RECORD_AUDIO is granted and the
     * device runs Android 10 (Q) or later, where the three-argument startForeground exists;
     * otherwise it uses the plain two-argument form.
     */
    private void startForegroundNotification(Notification notification) {
        if (PermissionUtils.hasPermission(this, Manifest.permission.RECORD_AUDIO)
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(NOTIFICATION_ID, notification,
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE);
        } else {
            startForeground(NOTIFICATION_ID, notification);
        }
    }

    /**
     * Returns without sending anything when the service is not running. Otherwise the notification
     * is cancelled at once and the stop broadcast is sent; the service itself stops when its
     * receiver handles ACTION_STOP_SERVICE.
     */
    public static void requestStop(Context context) {
        if (!AppUtils.isServiceRunning(context, MediaMetadataService.class.getName())) {
            return;
        }

        NotificationManagerCompat.from(context).cancel(MediaMetadataService.NOTIFICATION_ID);
        Intent intent = new Intent();
        intent.setAction(ACTION_STOP_SERVICE);
        context.sendBroadcast(intent);
        Logger.info("music stopped, stop MediaMetadataService");
    }

    /**
     * True only when metadata exists, MusicUtils reports it as playing, and MusicUtils does not
     * report it as local. The result chooses both the notification text and what a tap on the
     * notification does.
     */
    private static boolean isCurrentlyPlaying() {
        LyricMetadata metadata = LyricsManager.getInstance().getCurrentMetadata();
        if (metadata == null) {
            return false;
        }
        return MusicUtils.isPlaying(metadata) && !MusicUtils.isLocal(metadata);
    }

    /**
     * Titles under 20 characters pass unchanged. Longer ones are cut before the first "(" if it is
     * past index 0, with no further length cap, so "Song Name (Live at Home)" becomes "Song Name
     * ". Otherwise they are cut before the first " - " and then capped at 20 characters: "Some
     * Artist - A Very Long Title" becomes "Some Artist", and a 30-character title with neither
     * marker keeps its first 20.
     */
    private static String shortenTitle(String title) {
        if (title.length() < 20) {
            return title;
        }
        int i = title.indexOf("(");
        if (i > 0) {
            title = title.substring(0, i);
        } else {
            i = title.indexOf(" - ");
            if (i > 0) {
                title = title.substring(0, i);
            }
            if (title.length() > 20) {
                title = title.substring(0, 20);
            }
        }
        return title;
    }

    /**
     * Starts the service in the foreground whenever LyricsManager has metadata, whether or not it
     * is playing; with none it does nothing. The service must then call startForeground, which
     * onStartCommand does in every branch.
     */
    public static void startForegroundIfPlaying() {
        LyricMetadata metadata = LyricsManager.getInstance().getCurrentMetadata();
        if (metadata == null) {
            return;
        }

        Intent intent = new Intent(AppContext.getContext(), MediaMetadataService.class);
        AppContext.getContext().startForegroundService(intent);
    }
}
