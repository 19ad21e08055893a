package com.torlabex.download.engine.download;

/**
 * The state of a download: progress 0 to 100, or CONVERT_PROGRESS while the file is converted.
 */
public class DownloadInfo {
    public static final int CONVERT_PROGRESS = 101;

    public int progress;
    public long downloadedBytes;
    public long totalBytes;
}
