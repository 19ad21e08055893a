/*
 * Carries a playlist song between three forms: the library's MusicItemInfo, the playlist's cloud
 * file, and a music item database row. The constructor and convertMusicItemInfo copy the same
 * fields in both directions, except playlistUniqueId, which MusicItemInfo never receives.
 * buildContentValues writes the row as already synced. The transient filePath stays on this
 * device.
 */
package com.galvalia.music.cloud.model;

import android.content.ContentValues;
import android.text.TextUtils;

import com.torlabex.download.engine.db.MusicItemInfo;

import java.util.Objects;

/**
 * A playlist song as the playlist's cloud file keeps it. Songs are the same when their unique ids
 * match.
 */
public class MusicWrapperInfo {
    /**
     * The song's identity; equals and hashCode use nothing else.
     */
    public String uniqueId;
    public String playlistUniqueId;
    public String title;
    public String track;
    public String artist;
    public String albumName;
    public String thirdTrackId;
    public String thirdArtistId;
    public String thirdAlbumId;
    public String isrc;
    public String ytVideoId;
    public String sourceWebsiteUrl;
    public String poster;
    public int mediaType;
    public boolean isMusicVideo;
    public long durationOfMs;
    public long size;
    /**
     * Written to the create_time column by buildContentValues.
     */
    public long addLibTime;
    /**
     * The local file of the song on this device; not uploaded.
     */
    public transient String filePath;

    public MusicWrapperInfo() {
    }

    /**
     * filePath is taken from localFilePath so a song already on this device keeps its file.
     */
    public MusicWrapperInfo(MusicItemInfo item, String playlistUniqueId) {
        this.uniqueId = item.uniqueId;
        this.playlistUniqueId = playlistUniqueId;
        this.title = item.title;
        this.track = item.track;
        this.artist = item.artist;
        this.albumName = item.albumName;
        this.thirdTrackId = item.thirdTrackId;
        this.thirdArtistId = item.thirdArtistId;
        this.thirdAlbumId = item.thirdAlbumId;
        this.isrc = item.isrc;
        this.ytVideoId = item.ytVideoId;
        this.sourceWebsiteUrl = item.sourceWebsiteUrl;
        this.poster = item.poster;
        this.mediaType = item.mediaType;
        this.isMusicVideo = item.isMusicVideo;
        this.durationOfMs = item.durationOfMs;
        this.size = item.size;
        this.addLibTime = item.addLibTime;
        this.filePath = item.localFilePath;
    }

    /**
     * Returns a new item, so later changes to it do not reach this wrapper. playlistUniqueId is
     * dropped, and any MusicItemInfo field not set here keeps its default.
     */
    public MusicItemInfo convertMusicItemInfo() {
        MusicItemInfo item = new MusicItemInfo();
        item.uniqueId = uniqueId;
        item.title = title;
        item.track = track;
        item.artist = artist;
        item.albumName = albumName;
        item.thirdTrackId = thirdTrackId;
        item.thirdArtistId = thirdArtistId;
        item.thirdAlbumId = thirdAlbumId;
        item.isrc = isrc;
        item.ytVideoId = ytVideoId;
        item.sourceWebsiteUrl = sourceWebsiteUrl;
        item.poster = poster;
        item.mediaType = mediaType;
        item.isMusicVideo = isMusicVideo;
        item.durationOfMs = durationOfMs;
        item.size = size;
        item.addLibTime = addLibTime;
        item.localFilePath = filePath;
        return item;
    }

    /**
     * The song's music item row, in sync with the cloud (syn_status 9); playlistId -1 leaves the
     * playlist out, for updates of rows that keep theirs.
     */
    public ContentValues buildContentValues(long playlistId) {
        ContentValues values = new ContentValues();
        // For example, buildContentValues(-1) on an existing row updates its metadata and leaves
        // the row in its current playlist.
        if (playlistId != -1L) {
            values.put("play_list_id", playlistId);
        }
        values.put("unique_id", uniqueId);
        values.put("title", title);
        values.put("track", track);
        values.put("singer", artist);
        values.put("album_name", albumName);
        values.put("third_track_id", thirdTrackId);
        // The columns are artist_id and album_id, not third_*.
        values.put("artist_id", thirdArtistId);
        values.put("album_id", thirdAlbumId);
        values.put("isrc", isrc);
        values.put("yt_video_id", ytVideoId);
        values.put("source_website_url", sourceWebsiteUrl);
        values.put("poster", poster);
        values.put("media_type", mediaType);
        // Stored as 0 or 1.
        values.put("is_music_video", isMusicVideo ? 1 : 0);
        values.put("duration_ms", durationOfMs);
        values.put("size", size);
        values.put("create_time", addLibTime);
        values.put("metadata_updated", 1);
        // 9 marks the row as in step with the cloud, so it is not treated as a local change
        // waiting to upload.
        values.put("syn_status", 9);
        // An empty path is left out, so updating an existing row does not erase the local file
        // path it already has.
        if (!TextUtils.isEmpty(filePath)) {
            values.put("file_path", filePath);
        }
        return values;
    }

    @Override
    public boolean equals(Object o) {
        // The same song in two playlists (different playlistUniqueId) compares equal, and only one
        // of them survives in a set.
        return o instanceof MusicWrapperInfo && Objects.equals(uniqueId, ((MusicWrapperInfo) o).uniqueId);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(uniqueId);
    }
}
