/*
 * Builds a quality list for the song now in the shared MediaPlayer and shows it in an AlertDialog.
 * Music, or no current item, gets the two audio rates; anything else gets the four video heights.
 * The listener gets the plain label and the int value of the chosen Resolution. Only the text on
 * screen carries the VIP mark.
 */
package com.galvalia.music.base.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.util.Pair;

import com.mp4mp3.R;
import com.torlabex.download.engine.db.MusicItemInfo;
import com.torlabex.download.engine.model.Resolution;
import com.torlabex.download.engine.player.MediaPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the qualities the current song plays in (audio bit rates for music, picture sizes for a
 * video), members' ones marked; the choice goes to the listener as (label, resolution value).
 */
public class PlayQualitySelectDlg {
    public interface OnQualitySelectedListener {
        void onQualitySelected(Pair<String, Integer> resolutionPair);
    }

    private static final Resolution[] MUSIC_QUALITIES = {Resolution.AUDIO_128K, Resolution.AUDIO_320K};
    private static final Resolution[] VIDEO_QUALITIES = {Resolution.P360, Resolution.P480, Resolution.P720, Resolution.P1080};

    private final Context context;
    private OnQualitySelectedListener listener;

    public PlayQualitySelectDlg(Context context) {
        this.context = context;
    }

    public void setOnQualitySelectedListener(OnQualitySelectedListener listener) {
        this.listener = listener;
    }

    public void show() {
        MusicItemInfo item = MediaPlayer.getInstance().getCurrentMusic();
        // With no current item the music list is used, so the dialog always has choices.
        Resolution[] qualities = item == null || item.isMusic(false) ? MUSIC_QUALITIES : VIDEO_QUALITIES;
        List<Pair<String, Integer>> options = new ArrayList<>();
        String[] labels = new String[qualities.length];
        for (int i = 0; i < qualities.length; i++) {
            Resolution resolution = qualities[i];
            // The label is the value plus a suffix; a video resolution with an int value of 720
            // gives "720P".
            String label = resolution.isAudioFormat() ? resolution.getIntValue() + "K" : resolution.getIntValue() + "P";
            // options keeps the plain label, while labels may hold the VIP-marked text, so the
            // listener never sees the mark.
            options.add(new Pair<>(label, resolution.getIntValue()));
            labels[i] = resolution.isVipFormat() ? context.getString(R.string.music_quality_vip, label) : label;
        }
        // The dialog is not kept and has no cancel callback; backing out simply reports nothing.
        new AlertDialog.Builder(context)
                .setTitle(R.string.music_quality)
                .setItems(labels, (dialog, which) -> {
                    // which indexes both arrays alike, because both were filled in the same loop.
                    if (listener != null) {
                        listener.onQualitySelected(options.get(which));
                    }
                })
                .show();
    }
}
