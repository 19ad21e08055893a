/*
 * Receives the result of a GIF download and, for the detail screen's save, closes the progress
 * dialog and then asks for write-storage permission before handing the file to a SaveFileAction,
 * which does the actual copy.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;

import com.mp4mp3.R;

import java.io.File;

/**
 * Saves a downloaded GIF once storage may be written; case 7 is the detail screen's save.
 */
public class SaveDownloadCallback implements GifDownloader.Callback {
    private final int index;
    private final Activity activity;
    private final Dialog dialog;

    public SaveDownloadCallback(int index, Activity activity, Dialog dialog) {
        this.index = index;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onDownloaded(File file) {
        // Only an instance built with index 7 acts, and a finishing activity is skipped so neither
        // the dialog nor a toast touches a closing window.
        if (index != 7 || activity.isFinishing()) {
            return;
        }
        dialog.dismiss();
        // A null file means the download failed: the save-failed toast shows and no permission is
        // requested.
        if (file == null) {
            ToastHelper.make(activity, R.string.save_failed).show();
            return;
        }
        // SaveFileAction is built with 8, the only index its run acts on, so these two numbers
        // must stay in step.
        PermissionHelper.request(activity, new SaveFileAction(8, activity, file), Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
}
