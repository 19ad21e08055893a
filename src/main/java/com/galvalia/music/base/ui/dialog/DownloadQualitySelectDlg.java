/*
 * Shows a list of download qualities, audio and video, in a system AlertDialog. It reports the
 * user's pick or cancel to an optional listener. Labels are built from each Resolution's format
 * and int value, and VIP formats are wrapped in a marked string. The dialog is kept, so dismiss
 * can close it from outside.
 */
package com.galvalia.music.base.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Pair;

import com.mp4mp3.R;
import com.torlabex.download.engine.model.Resolution;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the quality to download songs in: audio by bit rate or video by height. The listener gets
 * the quality's label and value (Resolution's int value).
 */
public class DownloadQualitySelectDlg {
    public interface DownloadQualityListener {
        void onQualitySelected(Pair<String, Integer> resolution);

        void onCancel();
    }

    /**
     * The order here is the order on screen, and the tapped index picks from it.
     */
    static final Resolution[] QUALITIES = {Resolution.AUDIO_128K, Resolution.AUDIO_320K, Resolution.P360,
            Resolution.P720, Resolution.P1080};

    private final Activity activity;
    private DownloadQualityListener listener;
    private AlertDialog dialog;

    public DownloadQualitySelectDlg(Activity activity) {
        this.activity = activity;
    }

    public void setListener(DownloadQualityListener listener) {
        this.listener = listener;
    }

    public void show() {
        List<Pair<String, Integer>> items = new ArrayList<>();
        for (Resolution resolution : QUALITIES) {
            // Audio gets "MP3 …K" and video "MP4 …P". For example, an int value of 320 for an
            // audio format gives "MP3 320K".
            String label = resolution.isAudioFormat() ? "MP3 " + resolution.getIntValue() + "K" : "MP4 " + resolution.getIntValue() + "P";
            // A VIP format's label is passed through the marked string resource, and that marked
            // text is also what the listener receives.
            if (resolution.isVipFormat()) {
                label = activity.getString(R.string.music_quality_vip, label);
            }
            items.add(new Pair<>(label, resolution.getIntValue()));
        }
        // The labels are taken from the pairs in the same order, so index `which` maps back to the
        // same pair.
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = items.get(i).first;
        }
        // Kept so that dismiss() can close the dialog later.
        dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.music_quality_title)
                .setItems(labels, (d, which) -> {
                    if (listener != null) {
                        listener.onQualitySelected(items.get(which));
                    }
                })
                .setOnCancelListener(d -> {
                    if (listener != null) {
                        listener.onCancel();
                    }
                })
                .show();
    }

    public void dismiss() {
        // Does nothing when show() was never called or the dialog has already closed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
