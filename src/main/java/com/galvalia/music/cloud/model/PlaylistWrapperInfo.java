package com.galvalia.music.cloud.model;

import android.content.ContentValues;

import com.torlabex.download.engine.db.PlayListInfo;

import java.util.Objects;

/**
 * A playlist as the cloud playlist index keeps it. Playlists are the same when their unique ids
 * match; id is the local row id and is not uploaded.
 */
public class PlaylistWrapperInfo {
    public transient long id;
    public String uniqueId;
    public String name;
    public String description;
    public String artworkUrl;
    public String thirdPlaylistId;
    public String apiSource;
    public long lastModifyTime;
    public long createTime;

    public PlaylistWrapperInfo() {
    }

    public PlaylistWrapperInfo(PlayListInfo info) {
        this.id = info.id;
        this.uniqueId = info.uniqueId;
        this.name = info.name;
        this.description = info.description;
        this.artworkUrl = info.artworkUrl;
        this.thirdPlaylistId = info.thirdPlaylistId;
        this.apiSource = info.apiSource;
        this.lastModifyTime = info.lastModifyTime;
        this.createTime = info.createTime;
    }

    /**
     * A user playlist row, in sync with the cloud (syn_status 9).
     */
    public ContentValues buildContentValues() {
        ContentValues values = new ContentValues();
        values.put("unique_id", uniqueId);
        values.put("name", name);
        values.put("description", description);
        values.put("artwork_url", artworkUrl);
        values.put("third_playlist_id", thirdPlaylistId);
        values.put("api_source", apiSource);
        values.put("last_modify_time", lastModifyTime);
        values.put("create_time", createTime);
        values.put("playlist_type", 0);
        values.put("syn_status", 9);
        return values;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PlaylistWrapperInfo && Objects.equals(uniqueId, ((PlaylistWrapperInfo) o).uniqueId);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(uniqueId);
    }
}
