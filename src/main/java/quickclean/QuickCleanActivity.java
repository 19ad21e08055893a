/*
 * Lists every non-hidden file under the two WhatsApp media folders on a worker thread, then on the
 * UI thread shows their count and total size and enables the clean button. Clean deletes the
 * listed files on a worker thread and rescans, so the summary is read from disk again. Scan start,
 * scan finish and each clean post an event on the default EventBus.
 */
package quickclean;

import android.os.Bundle;
import android.os.Environment;
import android.text.format.Formatter;
import android.widget.Button;
import android.widget.TextView;

import com.dalmelia.lib.uitls.ThreadUtils;
import com.mp4mp3.R;
import com.quadeto.whatsapp.media.db.AppFileItemInfo;
import com.quadeto.whatsapp.media.event.QuickCleanDataChangedEvent;
import com.quadeto.whatsapp.media.event.WAMediaScanFinishEvent;
import com.quadeto.whatsapp.media.event.WAMediaScanStartEvent;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import base.BaseActivity;

/**
 * Quick clean of WhatsApp media: scans the media folders, shows how many files they hold and their
 * size, and the clean button deletes them.
 */
public class QuickCleanActivity extends BaseActivity {
    private TextView summaryTV;
    private Button cleanBtn;
    /**
     * Files from the last finished scan. onScanned replaces the contents whole and clean copies
     * them, so a rescan does not change a delete already under way.
     */
    private final List<AppFileItemInfo> items = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quick_clean_activity);
        summaryTV = findViewById(R.id.quick_clean_summary_tv);
        cleanBtn = findViewById(R.id.quick_clean_btn);
        cleanBtn.setOnClickListener(v -> clean());
        scan();
    }

    /** The WhatsApp media folders: the scoped one and the old one. */
    static List<File> getMediaDirs() {
        // Both paths are always returned; a folder that does not exist makes listFiles return null
        // in collect and adds nothing.
        File root = Environment.getExternalStorageDirectory();
        List<File> dirs = new ArrayList<>();
        dirs.add(new File(root, "Android/media/com.whatsapp/WhatsApp/Media"));
        dirs.add(new File(root, "WhatsApp/Media"));
        return dirs;
    }

    private void scan() {
        // Disabled first so clean cannot act on a list the scan is about to replace.
        cleanBtn.setEnabled(false);
        summaryTV.setText(R.string.quick_clean_scanning);
        EventBus.getDefault().post(new WAMediaScanStartEvent());
        ThreadUtils.execute(() -> {
            List<AppFileItemInfo> found = new ArrayList<>();
            for (File dir : getMediaDirs()) {
                collect(dir, found);
            }
            ThreadUtils.runOnUiThread(() -> onScanned(found));
        });
    }

    private static void collect(File file, List<AppFileItemInfo> out) {
        File[] children = file.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                collect(child, out);
            } else if (!child.getName().startsWith(".")) {
                AppFileItemInfo info = new AppFileItemInfo();
                info.filePath = child.getAbsolutePath();
                info.name = child.getName();
                info.size = child.length();
                info.createTime = child.lastModified();
                info.folder = file.getName();
                out.add(info);
            }
        }
    }

    private void onScanned(List<AppFileItemInfo> found) {
        // The activity may finish while the worker runs; its results are then dropped and no
        // finish event is posted.
        if (isFinishing()) {
            return;
        }
        items.clear();
        items.addAll(found);
        // The sum is in bytes, as a long. For example, files of 1,500,000 and 2,000,000 bytes give
        // 3,500,000, which Formatter then turns into a readable size.
        long size = 0;
        for (AppFileItemInfo item : items) {
            size += item.size;
        }
        summaryTV.setText(getString(R.string.quick_clean_summary, items.size(), Formatter.formatFileSize(this, size)));
        cleanBtn.setEnabled(!items.isEmpty());
        EventBus.getDefault().post(new WAMediaScanFinishEvent());
    }

    private void clean() {
        // Copied so the worker loop walks a fixed list even if a rescan refills items meanwhile.
        List<AppFileItemInfo> toDelete = new ArrayList<>(items);
        cleanBtn.setEnabled(false);
        ThreadUtils.execute(() -> {
            for (AppFileItemInfo item : toDelete) {
                new File(item.filePath).delete();
            }
            ThreadUtils.runOnUiThread(() -> {
                EventBus.getDefault().post(new QuickCleanDataChangedEvent());
                scan();
            });
        });
    }
}
