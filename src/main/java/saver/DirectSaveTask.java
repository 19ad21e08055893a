/*
 * Processes a snapshot of the given items one after another on a background thread. An item whose
 * URL names an existing local file is copied into the download folder and inserted as a finished
 * record. Any other item is inserted and handed to the download engine, and items without a media
 * format or URL are skipped.
 */
package saver;

import android.content.Context;

import com.torlabex.download.engine.model.DownloadItem;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import com.dalmelia.lib.uitls.ThreadUtils;
import database.DownloadDao;
import engine.DownloadEngine;

/**
 * Saves items that are already files on the device into the app's download folder, in the
 * background, each recorded as a finished download. Items that are no local file are downloaded.
 */
public class DirectSaveTask {
    private final Context mContext;
    private final List<DownloadItem> mItems;

    public DirectSaveTask(Context context, List<DownloadItem> items) {
        // Keeps the application context so the background work does not hold an activity.
        mContext = context.getApplicationContext();
        mItems = new ArrayList<>(items);
    }

    public void start() {
        ThreadUtils.execute(() -> {
            for (DownloadItem item : mItems) {
                save(item);
            }
        });
    }

    private void save(DownloadItem item) {
        if (item.downloadMediaFormat == null || item.downloadMediaFormat.url == null) {
            return;
        }
        String url = item.downloadMediaFormat.url;
        File source = new File(url.startsWith("file://") ? url.substring(7) : url);
        if (!source.isFile()) {
            item.id = DownloadDao.insert(mContext, item);
            DownloadEngine.getInstance().startDownload(mContext, item, null, true);
            return;
        }
        File target = new File(DownloadEngine.getDownloadDir(mContext), DownloadEngine.fileName(item));
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            // A failed copy skips the record, so no database row is written for it.
            return;
        }
        // Marks the item as started at 100 percent with the copy's path, so it is stored as a
        // finished download.
        item.started = true;
        item.downloadProgress = 100;
        item.downloadMediaFormat.localFilePath = target.getAbsolutePath();
        item.id = DownloadDao.insert(mContext, item);
    }
}
