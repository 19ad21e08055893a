package com.torlabex.whatsapp.sticker.sync;

import android.text.TextUtils;

import com.torlabex.whatsapp.sticker.cloud.CloudStorageInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A sync record that carries files. Making it from a local row queues the row's files for
 * upload (addUploadTask); building the row from it queues them for download into
 * getDownloadDir() (addDownloadTask). SyncManager runs the queued transfers.
 */
public abstract class AbsFileSyncInfo extends AbsSyncInfo {
    /**
     * A queued transfer between a local file and its cloud copy.
     */
    static final class FileTask {
        final File file;
        final CloudStorageInfo info;

        FileTask(File file, CloudStorageInfo info) {
            this.file = file;
            this.info = info;
        }
    }

    private transient List<FileTask> uploadTasks;
    private transient List<FileTask> downloadTasks;

    public AbsFileSyncInfo() {
    }

    public AbsFileSyncInfo(BaseSyncInfo row) {
        super(row);
    }

    protected abstract File getDownloadDir();

    protected abstract String getSyncGroup();

    protected abstract String getSyncItemType();

    /**
     * The cloud folder of the files, relative to the account's file area.
     */
    protected String getDir() {
        return getSyncGroup();
    }

    /**
     * Queues a file for upload and returns where it will be kept, e.g. "ringtone/a1_ring.mp3" for
     * the file ring.mp3 of the row with unique id a1.
     */
    protected CloudStorageInfo addUploadTask(File file) {
        String name = TextUtils.isEmpty(uniqueId) ? file.getName() : uniqueId + "_" + file.getName();
        CloudStorageInfo info = new CloudStorageInfo(getDir() + "/" + name, file.length());
        if (uploadTasks == null) {
            uploadTasks = new ArrayList<>();
        }
        uploadTasks.add(new FileTask(file, info));
        return info;
    }

    /**
     * Queues a cloud file for download and returns the local file it will be written to.
     */
    protected File addDownloadTask(CloudStorageInfo info) {
        File file = new File(getDownloadDir(), info.getName());
        if (downloadTasks == null) {
            downloadTasks = new ArrayList<>();
        }
        downloadTasks.add(new FileTask(file, info));
        return file;
    }

    /**
     * The queued uploads; the queue is emptied.
     */
    List<FileTask> takeUploadTasks() {
        List<FileTask> tasks = uploadTasks == null ? new ArrayList<>() : uploadTasks;
        uploadTasks = null;
        return tasks;
    }

    /**
     * The queued downloads; the queue is emptied.
     */
    List<FileTask> takeDownloadTasks() {
        List<FileTask> tasks = downloadTasks == null ? new ArrayList<>() : downloadTasks;
        downloadTasks = null;
        return tasks;
    }
}
