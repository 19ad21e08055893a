/*
 * Holds a snapshot of one music item for backup and restore. The constructor copies the fields of
 * a MusicItemInfo and swaps its numeric playlist id for that playlist's unique id.
 * buildContentValues reverses this: it maps the unique id back to a local playlist id and produces
 * a row for the music item table. Equality and hash code depend only on uniqueId, so restore code
 * can drop songs that already exist by calling removeAll on a list of these.
 */
package com.torlabex.music.sync;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.torlabex.download.engine.db.MediaIdHelper;
import com.torlabex.download.engine.db.MusicItemInfo;
import com.torlabex.download.engine.db.PlayListContract;
import com.torlabex.music.util.MBackupRestoreHelper;
import com.torlabex.whatsapp.sticker.base.Framework;
import com.torlabex.whatsapp.sticker.sync.AbsSyncInfo;

import java.io.File;
import java.util.Objects;

@Keep
public class MusicSyncInfo extends AbsSyncInfo {
    public String sourceWebsiteUrl;
    public int mediaType = -1;

    public String isrc;
    public String title;
    public String track;
    public String artist;

    public String ytVideoId;
    public String filePath;

    public String albumName;
    public String thirdArtistId;
    public String thirdAlbumId;

    public String duration;
    public String artworkUrl;

    public int orderIndex;
    public int playCount;

    public long addLibTime;
    public long createTime;

    public String playlistUniqueId;

    public MusicSyncInfo() {
    }

    public MusicSyncInfo(MusicItemInfo itemInfo) {
        super(itemInfo);
        this.sourceWebsiteUrl = itemInfo.sourceWebsiteUrl;
        this.mediaType = itemInfo.mediaType;

        this.title = itemInfo.title;
        this.track = itemInfo.track;
        this.isrc = itemInfo.isrc;

        this.ytVideoId = itemInfo.ytVideoId;
        this.filePath = itemInfo.getLocalFilePath();

        this.thirdArtistId = itemInfo.thirdArtistId;
        this.thirdAlbumId = itemInfo.thirdAlbumId;

        this.albumName = itemInfo.albumName;
        this.artist = itemInfo.artist;

        this.duration = itemInfo.duration;
        this.artworkUrl = itemInfo.getPosterUrl();

        this.createTime = itemInfo.createTime;
        this.addLibTime = itemInfo.addLibTime;

        this.playCount = itemInfo.playCount;
        // The numeric playlist id is local to this database, so the snapshot stores the playlist's
        // unique id instead; it is null when no playlist row matches.
        this.playlistUniqueId = getPlaylistUniqueId(itemInfo.playListId);
        this.orderIndex = itemInfo.orderIndex;
    }

    @Override
    public ContentValues buildContentValues() {
        // Unknown unique ids resolve to the reserved root playlist id, so restored songs always
        // land in some playlist. playlistUniqueId must be non-null here, because the lookup calls
        // equals on it.
        long playListId = MBackupRestoreHelper.getPlaylistIdByUniqueId(playlistUniqueId);
        return buildContentValues(playListId);
    }

    public ContentValues buildContentValues(long playListId) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("play_list_id", playListId);
        contentValues.put("source_website_url", sourceWebsiteUrl);
        contentValues.put("media_type", mediaType);

        contentValues.put("title", title);
        contentValues.put("track", track);

        contentValues.put("yt_video_id", ytVideoId);
        contentValues.put("file_path", filePath);
        // The folder and device media id columns are filled only when the file exists on this
        // device; otherwise they are left out of the row.
        if (!TextUtils.isEmpty(filePath) && new File(filePath).exists()) {
            contentValues.put("folder", new File(filePath).getParent());
            contentValues.put("device_media_id", MediaIdHelper.getDeviceMediaId(Framework.getContext(), filePath));
        }

        contentValues.put("artist_id", thirdArtistId);
        contentValues.put("album_id", thirdAlbumId);

        contentValues.put("album_name", albumName);
        contentValues.put("duration", duration);

        contentValues.put("singer", artist);
        contentValues.put("poster", artworkUrl);

        contentValues.put("play_count", playCount);
        contentValues.put("order_index", orderIndex);

        // A zero timestamp becomes the current time, so a snapshot with createTime 0 is stored
        // with the moment of restore. Note that addLibTime goes to the create_time column and
        // createTime goes to create_time_1.
        contentValues.put("create_time_1", createTime == 0 ? System.currentTimeMillis() : createTime);
        contentValues.put("create_time", addLibTime == 0 ? System.currentTimeMillis() : addLibTime);

        contentValues.put("unique_id", uniqueId);
        contentValues.put("last_modify_time", lastModifyTime);

        contentValues.put("syn_status", 9);

        // ContentValues keeps one value per key, so this put replaces the media_type written
        // above.
        if (mediaType == -1) {
            // unknown type: 2 when track and artist are present, else 0
            boolean isMusic = !TextUtils.isEmpty(track) && !TextUtils.isEmpty(artist);
            contentValues.put("media_type", isMusic ? 2 : 0);
        }
        return contentValues;
    }

    @Override
    public boolean shouldDownload() {
        return false;
    }

    /**
     * Returns the root playlist's unique id for the reserved id. Any other id is looked up by _id
     * through the content resolver. The result is null if the cursor is null or has no row, and
     * the cursor is closed in every case.
     */
    private String getPlaylistUniqueId(long playListId) {
        // reserved id of the root playlist
        if (playListId == 2147483645L) {
            return PlayListContract.ROOT_PLAYLIST_UNIQUE_ID;
        }

        String uniqueId = null;
        Cursor cursor = Framework.getContext().getContentResolver().query(PlayListContract.CONTENT_URI,
                new String[]{"unique_id"},
                "_id=" + playListId,
                null,
                null);
        try {
            if (cursor != null && cursor.moveToNext()) {
                uniqueId = cursor.getString(0);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return uniqueId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MusicSyncInfo that = (MusicSyncInfo) o;
        // Only uniqueId counts, so two snapshots of the same song with different play counts or
        // paths compare equal.
        return Objects.equals(uniqueId, that.uniqueId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(uniqueId);
    }
}
