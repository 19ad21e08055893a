/*
 * Offers a fixed list of delays and schedules a single pause of the shared MediaPlayer on the main
 * thread. The Handler and the Runnable are static, so a timer set from one dialog can be replaced
 * or cancelled from any later one.
 */
package com.galvalia.music.base.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mp4mp3.R;
import com.torlabex.download.engine.player.MediaPlayer;

import toast.ToastUtils;

/**
 * Sets the sleep timer: playback pauses after the chosen minutes. "Off" cancels a running timer.
 */
public class SleepTimerDlg {
    /**
     * Index 0 means off. The labels are built in the same order, so the tapped row indexes this
     * array directly.
     */
    static final int[] MINUTES = {0, 15, 30, 45, 60};

    private static final Handler sHandler = new Handler(Looper.getMainLooper());
    private static final Runnable sPause = () -> MediaPlayer.getInstance().pause();

    private final Context context;

    public SleepTimerDlg(Context context) {
        this.context = context;
    }

    public void show() {
        String[] labels = new String[MINUTES.length];
        labels[0] = context.getString(R.string.music_sleep_timer_off);
        for (int i = 1; i < MINUTES.length; i++) {
            labels[i] = context.getString(R.string.music_sleep_timer_minutes, MINUTES[i]);
        }
        new AlertDialog.Builder(context)
                .setTitle(R.string.music_sleep_timer)
                .setItems(labels, (dialog, which) -> {
                    // Any pending pause is dropped first. A new choice therefore replaces the old
                    // timer rather than adding a second one, and choosing off only cancels.
                    sHandler.removeCallbacks(sPause);
                    if (MINUTES[which] > 0) {
                        // Minutes become milliseconds, e.g. 30 gives 30 × 60 × 1000 = 1,800,000
                        // ms.
                        sHandler.postDelayed(sPause, MINUTES[which] * 60 * 1000L);
                        ToastUtils.makeToast(context, context.getString(R.string.music_sleep_timer_set, MINUTES[which])).show();
                    }
                })
                .show();
    }
}
