/*
 * Converts a PlayListInfo row into a flat record for backup and sync, and turns that record back
 * into the ContentValues of a playlist row. The copy constructor takes each playlist field and
 * passes the row to AbsSyncInfo. buildContentValues writes the playlist fields together with the
 * inherited uniqueId and lastModifyTime. Equality and hashing use only uniqueId, so two records of
 * one playlist compare equal even when their other fields differ.
 */
package com.torlabex.music.sync;

import android.content.ContentValues;

import androidx.annotation.Keep;

import com.torlabex.download.engine.db.PlayListInfo;
import com.torlabex.whatsapp.sticker.sync.AbsSyncInfo;

import java.util.Objects;

/**
 * The backup and sync record of a playlist row. Its fields carry PlayListInfo's names, so the JSON
 * of either reads as the other.
 */
@Keep
public class PlaylistSyncInfo extends AbsSyncInfo {
    public String name;
    public String description;
    public String artworkUrl;
    public String thirdPlaylistId;
    public String apiSource;
    public String sourceWebsiteUrl;
    public boolean isAlbum;
    public int playlistMediaType;
    public int playListType;
    public long createTime;

    /**
     * Leaves every field at its Java default; the fields are set afterwards, as when the record is
     * read back from JSON.
     */
    public PlaylistSyncInfo() {
    }

    public PlaylistSyncInfo(PlayListInfo info) {
        super(info);
        this.name = info.name;
        this.description = info.description;
        this.artworkUrl = info.artworkUrl;
        this.thirdPlaylistId = info.thirdPlaylistId;
        this.apiSource = info.apiSource;
        this.sourceWebsiteUrl = info.sourceWebsiteUrl;
        this.isAlbum = info.isAlbum;
        this.playlistMediaType = info.playlistMediaType;
        this.playListType = info.playListType;
        this.createTime = info.createTime;
    }

    @Override
    public ContentValues buildContentValues() {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("description", description);
        values.put("artwork_url", artworkUrl);
        values.put("third_playlist_id", thirdPlaylistId);
        values.put("api_source", apiSource);
        values.put("source_website_url", sourceWebsiteUrl);
        // The boolean is stored as an integer: 1 for an album, 0 otherwise.
        values.put("is_album", isAlbum ? 1 : 0);
        values.put("playlist_media_type", playlistMediaType);
        values.put("playlist_type", playListType);
        // A createTime of 0 means the record never had one, so the row gets the current time
        // instead; any nonzero value is kept as it is.
        values.put("create_time", createTime == 0 ? System.currentTimeMillis() : createTime);
        values.put("unique_id", uniqueId);
        values.put("last_modify_time", lastModifyTime);
        // Every row built here carries the same syn_status value, 9, whatever the record held.
        values.put("syn_status", 9);
        return values;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Only uniqueId decides equality, and two records whose uniqueIds are both null are equal
        // under Objects.equals.
        return Objects.equals(uniqueId, ((PlaylistSyncInfo) o).uniqueId);
    }

    @Override
    public int hashCode() {
        // Hashes uniqueId alone, which keeps the hash consistent with equals.
        return Objects.hash(uniqueId);
    }
}
