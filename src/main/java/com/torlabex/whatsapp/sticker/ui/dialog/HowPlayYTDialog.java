package com.torlabex.whatsapp.sticker.ui.dialog;

import android.app.Activity;
import android.app.Dialog;

import com.mp4mp3.R;

import utils.PrefsHelper;

/**
 * The first-run guide to playing YouTube videos in the music section. Once it is confirmed it is
 * not shown again.
 */
public class HowPlayYTDialog extends Dialog {
    public HowPlayYTDialog(Activity activity) {
        super(activity);
        setContentView(R.layout.wa_how_play_yt_dialog);
        findViewById(R.id.actionBtn).setOnClickListener(v -> {
            PrefsHelper.putBoolean("key_show_first_yt_player_guide_1", false);
            dismiss();
        });
    }
}
