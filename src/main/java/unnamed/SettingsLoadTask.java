/*
 * Meant to run off the main thread: for case 17 it reads the smart-download switch, adds up the
 * size of the smart-download folder and reads the free and total space of its file system, then
 * posts every value to DownloadSettingActivity's views on the UI thread. All disk reads finish
 * before the post, and the UI step skips an activity that is finishing.
 */
package unnamed;

import android.os.StatFs;
import android.text.format.Formatter;

import com.dalmelia.lib.uitls.ThreadUtils;
import com.mp4mp3.R;
import com.torlabex.download.engine.util.PreferenceHelper;
import com.torlabex.download.engine.util.SmartDownloadManager;
import com.torlabex.music.ui.DownloadSettingActivity;

import java.io.File;

/**
 * Settings read off the main thread, by the screen's number. 17: DownloadSettingActivity's smart
 * download switch and the storage that smart downloads take.
 */
public final class SettingsLoadTask implements Runnable {
    private final Object target;
    private final int caseNumber;

    public SettingsLoadTask(Object target, int caseNumber) {
        this.target = target;
        this.caseNumber = caseNumber;
    }

    @Override
    public void run() {
        // Both the number and the target's type must match; otherwise run does nothing.
        if (caseNumber == 17 && target instanceof DownloadSettingActivity) {
            loadDownloadSettings((DownloadSettingActivity) target);
        }
    }

    /**
     * Recursive sum of file lengths: listFiles returns null for a regular file or a missing or
     * unreadable path, so a file counts its length and a missing path counts 0.
     */
    private static long sizeOf(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            return file.isFile() ? file.length() : 0;
        }
        long size = 0;
        for (File child : children) {
            size += sizeOf(child);
        }
        return size;
    }

    private static void loadDownloadSettings(DownloadSettingActivity activity) {
        boolean enabled = PreferenceHelper.isSmartDownloadEnabled();
        File dir = SmartDownloadManager.getSmartDownloadDir();
        long used = sizeOf(dir);
        // If the smart-download folder doesn't exist yet, space is measured on the app's internal
        // files directory instead, since StatFs needs an existing path.
        File root = dir.exists() ? dir : activity.getFilesDir();
        StatFs stat = new StatFs(root.getAbsolutePath());
        long available = stat.getAvailableBytes();
        long total = stat.getTotalBytes();
        ThreadUtils.runOnUiThread(() -> {
            // The activity may have started finishing while the disk was read, so its views are
            // left alone.
            if (activity.isFinishing()) {
                return;
            }
            activity.switchSetting.setChecked(enabled);
            activity.sizeText.setText(Formatter.formatFileSize(activity, used));
            activity.detailText.setText(activity.getString(R.string.download_setting_available,
                    Formatter.formatFileSize(activity, available)));
            activity.progressBar.setMax(100);
            // Percent of space in use, computed in long before the cast: total 64 GB with 16 GB
            // available gives 100 * 48 / 64 = 75; a non-positive total shows 0 and avoids division
            // by zero.
            activity.progressBar.setProgress(total <= 0 ? 0 : (int) (100 * (total - available) / total));
        });
    }
}
