/*
 * Copies a downloaded GIF into Pictures/GIF on shared storage. run picks the target name on the
 * calling thread, runs the copy on TaskExecutor, and shows the outcome as a toast back on the UI
 * thread.
 */
package unnamed;

import android.app.Activity;
import android.os.Environment;

import com.dalmelia.lib.uitls.TaskExecutor;
import com.mp4mp3.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies a GIF into the shared Pictures/GIF folder; case 8 is the detail screen's save.
 */
public class SaveFileAction implements Runnable {
    private final int index;
    private final Activity activity;
    private final File file;

    public SaveFileAction(int index, Activity activity, File file) {
        this.index = index;
        this.activity = activity;
        this.file = file;
    }

    @Override
    public void run() {
        // Only index 8, the value SaveDownloadCallback passes, does anything.
        if (index != 8) {
            return;
        }
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "GIF");
        // Adds ".gif" only when missing: "cat" becomes "cat.gif" and "cat.gif" stays; the check is
        // case-sensitive, so "cat.GIF" becomes "cat.GIF.gif".
        String name = file.getName().endsWith(".gif") ? file.getName() : file.getName() + ".gif";
        File target = new File(dir, name);
        TaskExecutor.execute(() -> {
            boolean saved = copy(file, target);
            // Toasts must be shown on the UI thread, so the result is posted back there from the
            // worker.
            AppUtils.runOnUiThread(() -> ToastHelper.make(activity,
                    saved ? R.string.saved_to_gallery : R.string.save_failed).show());
        });
    }

    /**
     * Creates the target folder, streams the file in 8 KB chunks and returns true; any exception,
     * such as a missing source, returns false, and an existing target file is overwritten.
     */
    public static boolean copy(File from, File to) {
        to.getParentFile().mkdirs();
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at end of stream, so the loop ends at the first non-positive count.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
