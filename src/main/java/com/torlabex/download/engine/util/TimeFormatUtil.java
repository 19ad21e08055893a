package com.torlabex.download.engine.util;

import com.torlabex.download.engine.model.DownloadItem;

/**
 * The state a download item goes through: started when it is prepared, then marked done with its
 * download type once the file is saved.
 */
public final class TimeFormatUtil {
    private TimeFormatUtil() {
    }

    public static void prepareDownloadItem(DownloadItem item) {
        item.started = true;
        item.downloadProgress = 0;
        item.createTime = System.currentTimeMillis();
    }

    /**
     * downloadType says how the file came, e.g. 2 for smart download.
     */
    public static void markDownloadItem(DownloadItem item, boolean completed, int downloadType) {
        if (completed) {
            item.downloadProgress = 100;
        }
        item.downloadType = downloadType;
    }
}
