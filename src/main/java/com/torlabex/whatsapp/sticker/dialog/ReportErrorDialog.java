package com.torlabex.whatsapp.sticker.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.mp4mp3.R;

/**
 * Offers to report a content load error: the report is a text that the user sends with an app
 * of their choice.
 */
public class ReportErrorDialog {
    private final Activity activity;

    public ReportErrorDialog(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.report_error_title)
                .setMessage(R.string.report_error_message)
                .setPositiveButton(R.string.report_error_send, (dialog, which) -> sendReport())
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    private void sendReport() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.report_error_text, activity.getClass().getSimpleName()));
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.report_error_send)));
    }
}
