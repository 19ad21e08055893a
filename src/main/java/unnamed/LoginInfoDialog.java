/*
 * Shows a help message for the web sign-in in a system dialog whose retry button calls back the
 * listener.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;

import com.mp4mp3.R;

/**
 * Help for the web sign-in, with a button to load the sign-in page again.
 */
public class LoginInfoDialog {
    public interface OnActionListener {
        void onRetry();
    }

    private final Context context;
    /**
     * Read when retry is pressed, not when show runs, so it may be set or replaced afterwards;
     * when it is null, retry just closes the dialog.
     */
    public OnActionListener listener;

    public LoginInfoDialog(Context context) {
        this.context = context;
    }

    public void show() {
        new AlertDialog.Builder(context)
                .setMessage(R.string.yt_login_info)
                .setPositiveButton(R.string.yt_login_retry, (dialog, which) -> {
                    if (listener != null) {
                        listener.onRetry();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
