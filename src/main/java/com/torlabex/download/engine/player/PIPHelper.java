/*
 * Drives the system picture-in-picture window for the shared MediaPlayer. It builds PiP params
 * with a 16:9 ratio plus play/pause, next and an optional mini action, and applies them to the top
 * activity when that activity supports PiP. Each action is a broadcast to PIPReceiver carrying a
 * control_type, which the receiver turns back into a player call. A static initializer runs once
 * when the class is first used. It sets up a media session, plus listeners that post a delayed PiP
 * refresh after play, pause, stop and queue moves, keeping the action icons current.
 */
package com.torlabex.download.engine.player;

import playback.PlayNavigationListener;
import playback.PlaybackStateListener;
import playback.PipUpdateTask;

import android.app.Activity;
import android.app.PendingIntent;
import android.app.PictureInPictureParams;
import android.app.RemoteAction;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Icon;
import android.support.v4.media.session.MediaSessionCompat;
import android.util.Rational;

import com.torlabex.download.engine.db.MusicItemInfo;
import com.torlabex.download.engine.player.queue.PlayQueueManager;
import com.torlabex.download.engine.player.window.FloatWindowManager;
import com.torlabex.download.engine.service.MediaButtonIntentReceiver;
import com.torlabex.download.engine.ui.PIPPermissionActivity;
import com.torlabex.whatsapp.sticker.base.Framework;
import com.torlabex.whatsapp.sticker.util.ActivityStack;
import com.dalmelia.lib.logger.SLogger;
import com.dalmelia.lib.uitls.HandlerUtils;
import com.dalmelia.library.base.application.AppStatusMonitor;

import broadcast.BroadcastSender;
import res.DrawableRes;
import pip.PipCapableActivity;
import permission.PermissionUtils;

import java.util.ArrayList;
import java.util.List;

public class PIPHelper {
    /**
     * Created and activated once in the static block and held for the life of the class; media
     * button presses reach MediaButtonIntentReceiver through its pending intent.
     */
    private static MediaSessionCompat mediaSession;

    static {
        ComponentName componentName = new ComponentName(Framework.getContext(), MediaButtonIntentReceiver.class);
        Intent mediaBtnIntent = new Intent(Intent.ACTION_MEDIA_BUTTON);
        mediaBtnIntent.setComponent(componentName);
        // FLAG_IMMUTABLE keeps the target component and action fixed once the intent is handed to
        // the system.
        PendingIntent mediaBtnPendingIntent = PendingIntent.getBroadcast(Framework.getContext(), 0,
                mediaBtnIntent, PendingIntent.FLAG_IMMUTABLE);
        mediaSession = new MediaSessionCompat(Framework.getContext(), "PIPMediaSession", componentName, mediaBtnPendingIntent);
        mediaSession.setActive(true);

        MediaPlayer.getInstance().addPlaybackListener(new PlaybackStateListener() {
            @Override
            public void onPlay(MusicItemInfo musicItem) {
                scheduleUpdatePip();
            }

            @Override
            public void onPause(MusicItemInfo musicItem) {
                scheduleUpdatePip();
            }

            @Override
            public void onStop(MusicItemInfo musicItem) {
                scheduleUpdatePip();
            }
        });

        MediaPlayer.getInstance().addQueueListener(new PlayNavigationListener() {
            @Override
            public void onPlayPrevious(MusicItemInfo musicItem, boolean clickedByUser) {
                scheduleUpdatePip();
            }

            @Override
            public void onPlayNext(MusicItemInfo musicItem, boolean clickedByUser) {
                scheduleUpdatePip();
            }
        });

        // Whenever the app comes to the foreground the floating window is hidden; going to the
        // background does nothing here.
        AppStatusMonitor.getInstance().registerAppStatusListener(new AppStatusMonitor.AppStatusListener() {
            @Override
            public void onForeground(String s) {
                FloatWindowManager.getInstance().hide();
            }

            @Override
            public void onBackground(String s) {

            }
        });
    }

    /**
     * Only logs a warning when the top activity is missing or is not a PipCapableActivity.
     * Exceptions from setPictureInPictureParams are swallowed, and the debug log is written either
     * way.
     */
    public static void updatePipParams() {
        Activity currentActivity = ActivityStack.getInstance().getTopActivity();
        if (currentActivity == null || !(currentActivity instanceof PipCapableActivity)) {
            SLogger.w("cannot update PIP params");
            return;
        }

        try {
            currentActivity.setPictureInPictureParams(buildPipParams());
        } catch (Exception ignored) {
        }
        SLogger.d("update PIP params, activity: " + currentActivity.getClass().getName());
    }

    public static PictureInPictureParams buildPipParams() {
        PictureInPictureParams.Builder builder = new PictureInPictureParams.Builder();
        builder.setAspectRatio(new Rational(16, 9)).build();

        List<RemoteAction> remoteActions = buildActions(Framework.getContext());
        builder.setActions(remoteActions);
        return builder.build();
    }

    /**
     * Actions are added in order: mini first, only when background playback is supported, then
     * play/pause, then next. Each PendingIntent uses its control_type as request code, because
     * PendingIntents that differ only in extras are treated as the same one and would share a
     * single set of extras.
     */
    public static List<RemoteAction> buildActions(Context context) {
        List<RemoteAction> remoteActions = new ArrayList<>();

        if (Framework.getFeatureService().supportYTPlayBackground()) {
            Intent iconIntent = new Intent(context, PIPReceiver.class);
            iconIntent.putExtra("control_type", 3);
            PendingIntent iconPendingIntent = PendingIntent.getBroadcast(context,
                    3, iconIntent, PendingIntent.FLAG_IMMUTABLE);

            RemoteAction miniAction = new RemoteAction(
                    Icon.createWithResource(context, DrawableRes.pipMini),
                    "",
                    "", iconPendingIntent
            );
            remoteActions.add(miniAction);
        }

        Intent playIntent = new Intent(context, PIPReceiver.class);
        playIntent.putExtra("control_type", 1);
        PendingIntent playPendingIntent = PendingIntent.getBroadcast(context,
                1, playIntent, PendingIntent.FLAG_IMMUTABLE);
        // The icon reflects the state at build time (pause while playing, play otherwise), so the
        // params must be rebuilt after each state change to stay correct.
        int playIconRes = MediaPlayer.getInstance().isPlaying() ? DrawableRes.pipPause : DrawableRes.pipPlay;
        RemoteAction playAction = new RemoteAction(
                Icon.createWithResource(context, playIconRes),
                "",
                "", playPendingIntent
        );
        remoteActions.add(playAction);

        Intent nextIntent = new Intent(context, PIPReceiver.class);
        nextIntent.putExtra("control_type", 2);
        PendingIntent nextPendingIntent = PendingIntent.getBroadcast(context,
                2, nextIntent, PendingIntent.FLAG_IMMUTABLE);
        // The next icon is shown disabled when the queue has no next item
        int nextIconRes = PlayQueueManager.getInstance().peekNext() != null ?DrawableRes.pipNext:DrawableRes.pipNextDisabled;
        RemoteAction nextAction = new RemoteAction(
                Icon.createWithResource(context, nextIconRes),
                "",
                "", nextPendingIntent
        );
        remoteActions.add(nextAction);
        return remoteActions;
    }

    /**
     * Leaves float mode first. For a YouTube player without overlay permission it opens the
     * permission screen and returns early, so no finish broadcast is sent; with permission it
     * shows the floating window. Both that path and the non-YouTube path end by broadcasting the
     * finish action.
     */
    private static void onMiniClicked() {
        SLogger.d("PIP action clicked, onMiniClicked");
        MediaPlayer.getInstance().setFloatMode(false);
        if (MediaPlayer.getInstance().isYoutubePlayer()) {
            // The floating window needs the overlay permission
            if (!PermissionUtils.canDrawOverlays(Framework.getContext())) {
                Intent permissionIntent = new Intent(Framework.getContext(), PIPPermissionActivity.class);
                // NEW_TASK is needed because the activity is started from the application context
                // rather than from an activity.
                permissionIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Framework.getContext().startActivity(permissionIntent);
                return;
            }
            FloatWindowManager.getInstance().show();
        }

        Intent intent = new Intent();
        intent.setAction("com.torlabex.action.finish.PicInPic");
        BroadcastSender.getInstance(Framework.getContext()).sendBroadcast(intent);
    }

    private static void onNextClicked() {
        SLogger.d("PIP action clicked, onNextClicked");
        MediaPlayer.getInstance().playNext();
    }

    private static void onPlayPauseClicked() {
        SLogger.d("PIP action clicked, onPlayPauseClicked");
        MediaPlayer.getInstance().togglePlayPause();
    }

    /**
     * Each listener event posts its own PipUpdateTask 300 ms later; rapid events are not merged,
     * so several tasks may be queued back to back.
     */
    private static void scheduleUpdatePip() {
        HandlerUtils.postDelayed(new PipUpdateTask(), 300);
    }

    public static class PIPReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra defaults to 0 and falls to the default branch, so unknown control
            // types are ignored; values 1, 2 and 3 match the extras set in buildActions.
            int controlType = intent.getIntExtra("control_type", 0);
            switch (controlType) {
                case 1:
                    onPlayPauseClicked();
                    break;
                case 2:
                    onNextClicked();
                    break;
                case 3:
                    onMiniClicked();
                    break;
                default:
                    break;
            }
        }
    }
}
