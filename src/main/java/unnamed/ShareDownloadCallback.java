/*
 * Receives the GIF download's result. Unless the shared cancel flag is set or the activity is
 * finishing, it dismisses the loading dialog and either shares the file or shows a network error
 * toast.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;

import com.mp4mp3.R;

import java.io.File;

/**
 * Shares a downloaded GIF unless the user cancelled the download.
 */
public class ShareDownloadCallback implements GifDownloader.Callback {
    private final boolean[] userCanceled;
    private final Dialog dialog;
    private final Activity activity;

    public ShareDownloadCallback(boolean[] userCanceled, Dialog dialog, Activity activity) {
        this.userCanceled = userCanceled;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onDownloaded(File file) {
        // Checked first, so a cancelled or closing screen gets no toast and no share.
        if (userCanceled[0] || activity.isFinishing()) {
            return;
        }
        dialog.dismiss();
        if (file == null) {
            ToastHelper.make(activity, R.string.network_error).show();
        } else {
            ShareHelper.shareFile(activity, file);
        }
    }
}
