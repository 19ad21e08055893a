/*
 * Merges an item's must-download and direct-save lists, points each one that has a format at a
 * file in the public Download folder, stores it through DownloadDao and starts it on
 * DownloadEngine. The download list screen opens afterwards, even when no item was started.
 */
package navigation;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.torlabex.download.engine.model.DownloadItem;
import com.torlabex.download.engine.model.WillDownloadItem;
import com.torlabex.fb.download.ui.DownloadManagerActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import database.DownloadDao;
import engine.DownloadEngine;

/** Where downloads go: to the phone's Download folder, and the download list screen. */
public final class DownloadNavigator {
    private DownloadNavigator() {
    }

    /** Downloads every item into the phone's shared Download folder and opens the download list. */
    public static void saveToPhone(Context context, WillDownloadItem item) {
        List<DownloadItem> all = new ArrayList<>(item.getMustDownloadInfoList());
        all.addAll(item.getDirectSaveItemList());
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        for (DownloadItem info : all) {
            // Items without a format get no path, no row and no download.
            if (info.downloadMediaFormat == null) {
                continue;
            }
            info.downloadMediaFormat.localFilePath = new File(dir, DownloadEngine.fileName(info)).getAbsolutePath();
            // The row is written before the download starts, and the id it returns is set on the
            // item handed to startDownload.
            info.id = DownloadDao.insert(context, info);
            DownloadEngine.getInstance().startDownload(context, info, null, true);
        }
        openDownloadList(context);
    }

    public static void openDownloadList(Context context) {
        Intent intent = new Intent(context, DownloadManagerActivity.class);
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
