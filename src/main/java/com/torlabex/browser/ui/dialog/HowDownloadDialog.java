package com.torlabex.browser.ui.dialog;

import android.app.Dialog;
import android.content.Context;

import com.mp4mp3.R;

/** Tells how to download from a page: open it in the browser and tap the download button. */
public class HowDownloadDialog extends Dialog {
    public HowDownloadDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_how_download);
        findViewById(R.id.closeBtn).setOnClickListener(v -> dismiss());
    }
}
