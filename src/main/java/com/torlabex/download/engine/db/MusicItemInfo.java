package com.torlabex.download.engine.db;

import android.net.Uri;
import android.text.TextUtils;

import com.torlabex.download.engine.lyric.Lyric;
import com.google.gson.annotations.Expose;
import com.torlabex.download.engine.model.BaseSourceInfo;
import com.torlabex.download.engine.model.SourceInfo;
import com.torlabex.download.engine.player.queue.PlayQueueManager;
import com.torlabex.download.engine.player.queue.QueueSource;
import com.torlabex.whatsapp.sticker.sync.BaseSyncInfo;

import java.io.File;
import java.util.List;
import java.util.Locale;

/**
 * One media item of the library: a row of the music item table (column names in
 * DownloadMusicQuery), or an item built from a search result. The fields from sourceInfo down
 * belong to the current playback and are not stored.
 */
public class MusicItemInfo extends BaseSyncInfo implements BaseSourceInfo {
    /**
     * media_type values.
     */
    public static final int MEDIA_TYPE_VIDEO = 0;
    public static final int MEDIA_TYPE_MUSIC = 2;

    public enum DownloadStatus {
        UNKNOWN,
        DOWNLOADED,
        SMART_DOWNLOADED
    }

    @Expose
    public long id;
    /**
     * -1 when the item belongs to no playlist.
     */
    @Expose
    public long playListId = -1;
    @Expose
    public String sourceWebsiteUrl;
    @Expose
    public int mediaType = MEDIA_TYPE_VIDEO;
    @Expose
    public String title;
    @Expose
    public String track;
    @Expose
    public String artist;
    @Expose
    public String albumName;
    @Expose
    public String ytVideoId;
    @Expose
    public String localFilePath;
    @Expose
    public long deviceMediaId;
    @Expose
    public String thirdTrackId;
    @Expose
    public String thirdArtistId;
    @Expose
    public String thirdAlbumId;
    @Expose
    public String isrc;
    /**
     * Display duration, e.g. "3:25".
     */
    @Expose
    public String duration;
    @Expose
    public long durationOfMs;
    @Expose
    public long size;
    @Expose
    public String poster;
    @Expose
    public int playCount;
    @Expose
    public int orderIndex;
    @Expose
    public long createTime;
    @Expose
    public long addLibTime;
    @Expose
    public long updateTime;
    @Expose
    public boolean isPodcast;
    @Expose
    public boolean isHidden;
    @Expose
    public boolean isWatched;
    @Expose
    public boolean isMetadataUpdated;
    @Expose
    public boolean isMusicVideo;
    @Expose
    public String src;
    @Expose
    public int srcType;
    @Expose
    public long tbId;
    @Expose
    public long videoSourceId;
    @Expose
    public int downloadType;

    public SourceInfo sourceInfo;
    public String confirmedFilePath;
    public String queueSourceUniqueId;
    public boolean fromOuterApp;
    public Lyric lyric;
    public VideoMetadataInfo metadataInfo;
    /**
     * The subtitles linked to the item, read when it starts playing.
     */
    public transient List<SubtitleInfo> subtitles;

    public MusicItemInfo() {
    }

    /**
     * The queue the item was queued from, while that queue is the player's current one.
     */
    public QueueSource getQueueSource() {
        QueueSource source = PlayQueueManager.getInstance().getCurrentSource();
        if (source == null || !TextUtils.equals(source.getUniqueId(), queueSourceUniqueId)) {
            return null;
        }
        return source;
    }

    public String getTrack() {
        return TextUtils.isEmpty(track) ? title : track;
    }

    public String getArtist() {
        return artist;
    }

    /**
     * Track and artist, or the title when the track is unknown, e.g. "Song Artist".
     */
    public String getQuery() {
        if (TextUtils.isEmpty(track)) {
            return title;
        }
        return TextUtils.isEmpty(artist) ? track : track + " " + artist;
    }

    /**
     * The path confirmed by the player wins over the stored one.
     */
    public String getLocalFilePath() {
        return TextUtils.isEmpty(confirmedFilePath) ? localFilePath : confirmedFilePath;
    }

    public String getPosterUrl() {
        return poster;
    }

    public SourceInfo getSourceInfo() {
        return sourceInfo;
    }

    public String getDuration() {
        if (TextUtils.isEmpty(duration) && durationOfMs > 0) {
            return formatDuration(durationOfMs / 1000);
        }
        return duration;
    }

    /**
     * The stored milliseconds, else the display duration read back, else 0.
     */
    public long getDurationOfMilliseconds() {
        if (durationOfMs > 0) {
            return durationOfMs;
        }
        if (TextUtils.isEmpty(duration)) {
            return 0;
        }
        long seconds = 0;
        try {
            for (String part : duration.trim().split(":")) {
                seconds = seconds * 60 + Long.parseLong(part.trim());
            }
        } catch (NumberFormatException e) {
            return 0;
        }
        return seconds * 1000;
    }

    /**
     * Takes over the title and duration that resolving the source found, where the item has none.
     */
    public void fillInfoFromSourceInfo(SourceInfo sourceInfo) {
        if (sourceInfo == null) {
            return;
        }
        if (TextUtils.isEmpty(title)) {
            title = sourceInfo.title;
        }
        if (durationOfMs <= 0 && sourceInfo.duration > 0) {
            durationOfMs = sourceInfo.duration;
            duration = formatDuration(sourceInfo.duration / 1000);
        }
    }

    public boolean isMusic() {
        return isMusic(true);
    }

    /**
     * With includeMusicVideo false, a music video counts as video.
     */
    public boolean isMusic(boolean includeMusicVideo) {
        return mediaType == MEDIA_TYPE_MUSIC && (includeMusicVideo || !isMusicVideo);
    }

    public boolean isLocalFile() {
        String path = getLocalFilePath();
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    /**
     * A local file inside the app's own storage, which other apps cannot open.
     */
    public boolean isInternalLocalFile() {
        if (!isLocalFile()) {
            return false;
        }
        String path = getLocalFilePath();
        return path.contains("/Android/data/") || path.startsWith("/data/");
    }

    /**
     * An item of the device's media store.
     */
    public boolean isDeviceMedia() {
        return deviceMediaId > 0;
    }

    public boolean isLocalContent() {
        return isLocalFile() || isDeviceMedia();
    }

    public boolean isYoutubeSite() {
        if (!TextUtils.isEmpty(ytVideoId)) {
            return true;
        }
        if (TextUtils.isEmpty(sourceWebsiteUrl)) {
            return false;
        }
        String url = sourceWebsiteUrl.toLowerCase(Locale.US);
        return url.contains("youtube.com") || url.contains("youtu.be");
    }

    /**
     * Streams of video sites stop with the screen; local files and other sources play on.
     */
    public boolean canPlayInBG() {
        return isLocalFile() || !isYoutubeSite();
    }

    public boolean isIso() {
        String path = getLocalFilePath();
        return !TextUtils.isEmpty(path) && path.toLowerCase(Locale.US).endsWith(".iso");
    }

    /**
     * Local videos can be matched against the movie database.
     */
    public boolean canScrape() {
        return !isMusic() && isLocalFile();
    }

    /**
     * The "v" parameter of a YouTube watch address or the path of a youtu.be address, e.g.
     * "https://youtu.be/abc" gives "abc"; null for other addresses.
     */
    public static String parseYTVideoId(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        if (host == null) {
            return null;
        }
        if (host.endsWith("youtu.be")) {
            return uri.getLastPathSegment();
        }
        if (host.endsWith("youtube.com")) {
            String id = uri.getQueryParameter("v");
            return TextUtils.isEmpty(id) ? null : id;
        }
        return null;
    }

    private static String formatDuration(long seconds) {
        if (seconds >= 3600) {
            return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
        }
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Stored items are the same item when their ids match; items not stored yet when their source
     * and file match.
     */
    private String identity() {
        return id > 0 ? "id:" + id : "src:" + sourceWebsiteUrl + "|" + localFilePath;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MusicItemInfo)) {
            return false;
        }
        return identity().equals(((MusicItemInfo) o).identity());
    }

    @Override
    public int hashCode() {
        return identity().hashCode();
    }
}
