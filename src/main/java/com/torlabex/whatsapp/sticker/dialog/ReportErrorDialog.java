package com.torlabex.whatsapp.sticker.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import com.mp4mp3.R;

import helper.FeedbackHelper;

/**
 * Offers to report a page that failed to load; reporting opens the feedback screen.
 */
public class ReportErrorDialog extends AlertDialog {
    public ReportErrorDialog(Activity activity) {
        super(activity);
        setMessage(activity.getString(R.string.report_error_tip));
        setButton(BUTTON_POSITIVE, activity.getString(R.string.report), (dialog, which) -> FeedbackHelper.openFeedback(activity));
        setButton(BUTTON_NEGATIVE, activity.getString(android.R.string.cancel), (OnClickListener) null);
    }
}
