/*
 * Copies a finished download's title, source, file, poster, type and time into the record that
 * DownloadProviderDao writes as a library row.
 */
package com.torlabex.download.engine.db;

import com.torlabex.download.engine.model.DownloadItem;

import java.io.File;

/**
 * A downloaded file as a library row.
 */
public class DownloadProviderInfo {
    public String title;
    public String sourceWebsiteUrl;
    public String ytVideoId;
    public String filePath;
    public String poster;
    public long size;
    public int mediaType;
    public int downloadType;
    public long createTime;

    public static DownloadProviderInfo parseFromDownloadItem(DownloadItem item) {
        DownloadProviderInfo info = new DownloadProviderInfo();
        info.title = item.title;
        info.sourceWebsiteUrl = item.sourceWebSite;
        info.ytVideoId = item.getVideoId();
        info.filePath = item.getDownloadedFilePath();
        info.poster = item.thumbnailUrl;
        // The size is read from the file on disk; no path gives 0, and File.length also gives 0
        // for a missing file.
        info.size = info.filePath == null ? 0 : new File(info.filePath).length();
        // Only a format that reports audio only makes a music row (2); no format, or one with
        // video, makes a video row (0).
        boolean audio = item.downloadMediaFormat != null && item.downloadMediaFormat.isOnlyAudio();
        info.mediaType = audio ? MusicItemInfo.MEDIA_TYPE_MUSIC : MusicItemInfo.MEDIA_TYPE_VIDEO;
        info.downloadType = item.downloadType;
        info.createTime = item.createTime;
        return info;
    }
}
