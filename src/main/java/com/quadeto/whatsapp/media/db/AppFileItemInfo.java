/*
 * Serializable record of one media file, identified by its path, that converts to and from
 * MusicItemInfo. valueOf and convert2MusicItemInfo each pass through one of a pair of type-code
 * mappings. Resolution parsing feeds the width and height getters and the short-video test built
 * on them. Equality and hashing use only filePath.
 */
package com.quadeto.whatsapp.media.db;

import android.net.Uri;
import android.text.TextUtils;

import com.torlabex.download.engine.db.MusicItemInfo;
import com.torlabex.whatsapp.sticker.util.FileUriUtil;
import com.dalmelia.lib.uitls.TimeFormatUtil;

import java.io.Serializable;

public class AppFileItemInfo implements Serializable {
    public long id;
    public String folder;
    public long mediaId;
    public int fileType = 2;
    /**
     * In milliseconds: valueOf copies durationOfMs, getDuration divides by 1000, and isShortsVideo
     * compares against 3 * 60 * 1000.
     */
    public int duration;
    public long size;
    public String filePath;
    public String name;
    public long createTime;
    public boolean isSent;
    /**
     * Expected as width and height joined by a lowercase x, e.g. "720x1280".
     */
    public String resolution;
    public String source;

    /**
     * Only path, type, title, duration and size are copied; the other fields keep their defaults.
     */
    public static AppFileItemInfo valueOf(MusicItemInfo musicInfo) {
        AppFileItemInfo info = new AppFileItemInfo();
        info.filePath = musicInfo.localFilePath;
        info.fileType = info.getFileMediaType(musicInfo.mediaType);
        info.name = musicInfo.title;
        info.duration = (int) musicInfo.durationOfMs;
        info.size = musicInfo.size;
        return info;
    }

    private int getFileMediaType(int mediaType) {
        if (mediaType == -1) {
            return 6;
        } else if (mediaType == 1) {
            return 1;
        } else if (mediaType == MusicItemInfo.MEDIA_TYPE_MUSIC) {
            return 3;
        } else {
            return 2;
        }
    }

    public MusicItemInfo convert2MusicItemInfo() {
        MusicItemInfo info = new MusicItemInfo();
        info.localFilePath = filePath;
        Uri uri = FileUriUtil.getFileUri(info.localFilePath);
        if (uri != null) {
            info.sourceWebsiteUrl = uri.toString();
        } else {
            info.sourceWebsiteUrl = filePath;
        }
        info.mediaType = getItemMediaType();
        info.title = name;
        info.duration = getDuration();
        info.durationOfMs = duration;
        info.size = size;
        info.localFilePath = filePath;
        return info;
    }

    /**
     * Inverse of getFileMediaType for 6, 1 and 3. Every other fileType, including the default 2,
     * becomes MEDIA_TYPE_VIDEO, so an unmatched input type does not survive a round trip.
     */
    private int getItemMediaType() {
        if (fileType == 6) {
            return -1;
        } else if (fileType == 1) {
            return 1;
        } else if (fileType == 3) {
            return MusicItemInfo.MEDIA_TYPE_MUSIC;
        } else {
            return MusicItemInfo.MEDIA_TYPE_VIDEO;
        }
    }

    public String getDuration() {
        // Integer division drops the milliseconds: 95999 becomes 95 seconds.
        return TimeFormatUtil.formatDuration(duration / 1000);
    }

    public String getName() {
        return name;
    }

    public Uri getUri() {
        return FileUriUtil.getFileUri(filePath);
    }

    public boolean isVideo() {
        return fileType == 2;
    }

    public int getVideoWidth() {
        if (TextUtils.isEmpty(resolution)) {
            return 0;
        }
        // "1920x1080" splits into two parts. A value with no x or with extra parts, such as
        // "1x2x3", yields 0.
        String[] rs = resolution.split("x");
        if (rs != null && rs.length == 2) {
            return parseInt(rs[0]);
        }
        return 0;
    }

    public int getVideoHeight() {
        if (TextUtils.isEmpty(resolution)) {
            return 0;
        }
        String[] rs = resolution.split("x");
        if (rs != null && rs.length == 2) {
            return parseInt(rs[1]);
        }
        return 0;
    }

    private int parseInt(String iStr) {
        try {
            return Integer.parseInt(iStr);
        } catch (Exception e) {
            // Any parse failure, e.g. "720p", counts as 0, which isShortsVideo treats as an
            // unknown size.
            return 0;
        }
    }

    public boolean isShortsVideo() {
        if (duration != 0 && size != 0) {
            int width = getVideoWidth();
            int height = getVideoHeight();
            if (width != 0 && height != 0) {
                // Only files that are both at least 3 minutes long and at least 30 MiB are
                // excluded. One threshold alone is not enough, so a 4 minute, 10 MiB clip at
                // 720x1280 still counts.
                if (duration >= 3 * 60 * 1000 && size >= 30 * 1024 * 1024) {
                    return false;
                }
                // 视频宽度小于高：shorts 视频
                return width < height;
            }
        }

        return false;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("AppFleItem{");
        sb.append("name='").append(name).append('\'');
        sb.append(", path='").append(filePath).append('\'');
        sb.append(", duration=").append(duration);
        sb.append(", size=").append(size);
        sb.append(", resolution='").append(resolution).append('\'');
        sb.append('}');
        return sb.toString();
    }

    @Override
    public int hashCode() {
        // Uses only filePath, matching equals, so items with the same path hash alike whatever
        // their other fields.
        return this.filePath == null ? 0 : this.filePath.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        final AppFileItemInfo other = (AppFileItemInfo) obj;
        if (other == null) {
            return false;
        }
        if (TextUtils.isEmpty(filePath) && TextUtils.isEmpty(other.filePath)) {
            return true;
        }
        return other.filePath.equals(this.filePath);
    }
}
