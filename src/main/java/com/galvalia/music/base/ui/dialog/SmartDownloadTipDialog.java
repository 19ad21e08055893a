package com.galvalia.music.base.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;

import com.mp4mp3.R;

/**
 * Tells a member that smart download keeps the songs they play for offline listening.
 */
public class SmartDownloadTipDialog extends AlertDialog {
    public SmartDownloadTipDialog(Context context) {
        super(context);
        setTitle(R.string.music_smart_download);
        setMessage(context.getString(R.string.music_smart_download_tip));
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), (dialog, which) -> dismiss());
    }
}
