/*
 * Decides, on a screen-off broadcast, whether to cover the screen with the music lock. A chain of
 * early exits reads the playback-lock checker, the play state, LockSettings and the current item
 * from PlayManager. When every check passes, MusicLockActivity or MusicLockTipActivity is
 * launched, and then a local broadcast announces it.
 */
package com.galvalia.music.base.receiver;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galvalia.music.base.ui.MusicLockActivity;
import com.galvalia.music.base.ui.MusicLockTipActivity;
import com.galvalia.music.base.util.PlaybackLockChecker;
import com.torlabex.download.engine.db.MusicItemInfo;

import app.AppContext;

import broadcast.LocalBroadcaster;

import common.ScreenUtils;

import logging.Logger;

import player.PlayManager;

import settings.LockSettings;

public class ScreenLockReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.info("Receive screen off action, play status: " + PlayManager.getInstance().isPlaying());
        if (!PlaybackLockChecker.isEnabled(AppContext.getContext())) {
            return;
        }

        // This runs before the play-state and settings checks, so a full-screen player on top is
        // closed on every screen-off while the playback-lock checker is enabled, even if nothing
        // is playing.
        finishFullScreenPlayer();

        // A sender can set checkPlayStatus to false to show the lock while playback is paused;
        // when the extra is absent it defaults to true.
        boolean checkPlay = intent.getBooleanExtra("checkPlayStatus", true);
        if (checkPlay && !PlayManager.getInstance().isPlaying()) {
            return;
        }

        if (!LockSettings.isEnabled(AppContext.getContext())) {
            return;
        }

        MusicItemInfo musicInfo = PlayManager.getInstance().getCurrentMusic();
        // A null current item does not stop the flow; only a known item for which isMusic(false)
        // is false does.
        if (musicInfo != null && !musicInfo.isMusic(false)) {
            return;
        }

        if (!PlayManager.getInstance().isSecureLockOn()) {
            PlayManager.getInstance().prepareLockScreen();
        }

        // Without the secure lock, the tip screen is shown instead of the lock screen.
        Intent lockIntent = new Intent(context, MusicLockActivity.class);
        // isSecureLockOn is read again after prepareLockScreen, so if preparation turned the
        // secure lock on, the full lock activity is chosen.
        if (!PlayManager.getInstance().isSecureLockOn()) {
            lockIntent = new Intent(context, MusicLockTipActivity.class);
        }
        lockIntent.setPackage(context.getPackageName());
        lockIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT |
                Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_FROM_BACKGROUND);

        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, lockIntent,
                PendingIntent.FLAG_IMMUTABLE);
        // If sending the PendingIntent throws, the same intent is started directly from the
        // receiver context; FLAG_ACTIVITY_NEW_TASK lets that start work from a non-activity
        // context.
        try {
            pendingIntent.send();
        } catch (Throwable e) {
            Logger.error("Start activity error", e);
            context.startActivity(lockIntent);
        }

        // This broadcast goes out only after one of the launch paths has returned.
        Intent lockPrepared = new Intent("com.torlabex.action.music.screen.off");
        lockPrepared.setPackage(context.getPackageName());
        LocalBroadcaster.getInstance(context).sendBroadcast(lockPrepared);
    }

    private void finishFullScreenPlayer() {
        Context topContext = ScreenUtils.getTopActivity(AppContext.getContext());
        Logger.info("Top activity name:" + (topContext == null ? "" : topContext.getClass().getName()));
        if (topContext != null && topContext instanceof Activity
                && topContext.getClass().getName().contains("FullScreenPlayActivity")) {
            ((Activity) topContext).finish();
        }
    }
}
