package com.torlabex.download.engine.model;

import com.torlabex.download.engine.db.MusicItemInfo;

import java.io.Serializable;

/**
 * A download task: one format of a source, with its progress. downloadProgress runs 0..100.
 */
public class DownloadItem implements Serializable {
    public long id;
    public String title;
    public String sourceWebSite;
    public String thumbnailUrl;
    public MediaFormat downloadMediaFormat;
    public int downloadProgress;
    public int downloadStatus;
    public boolean isDeleted;
    /**
     * Set once the download was started.
     */
    public boolean started;
    public long createTime = System.currentTimeMillis();
    /**
     * How the file came, e.g. 2 for smart download; stored with the library row.
     */
    public int downloadType;

    public DownloadItem() {
    }

    public DownloadItem(SourceInfo sourceInfo, MediaFormat mediaFormat) {
        this.title = sourceInfo.title;
        this.sourceWebSite = sourceInfo.sourceWebsiteUrl;
        this.thumbnailUrl = sourceInfo.thumbnailUrl;
        this.downloadMediaFormat = mediaFormat;
    }

    public boolean isStart() {
        return started;
    }

    /**
     * The video id of a video-site address ("v" parameter or the youtu.be path), else null.
     */
    public String getVideoId() {
        return MusicItemInfo.parseYTVideoId(sourceWebSite);
    }

    public String getExtension() {
        return downloadMediaFormat == null ? null : downloadMediaFormat.ext;
    }

    /**
     * Audio that arrives as webm is converted to mp3 after the download.
     */
    public boolean shouldConvertMp3() {
        return downloadMediaFormat != null && downloadMediaFormat.isOnlyAudio() && "webm".equals(downloadMediaFormat.ext);
    }

    public String getDownloadedFilePath() {
        return downloadMediaFormat == null ? null : downloadMediaFormat.localFilePath;
    }
}
