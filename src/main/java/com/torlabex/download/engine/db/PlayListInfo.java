package com.torlabex.download.engine.db;

import android.text.TextUtils;

import com.torlabex.whatsapp.sticker.sync.BaseSyncInfo;

/**
 * A row of the playlist table (column names in DownloadMusicQuery).
 */
public class PlayListInfo extends BaseSyncInfo {
    /**
     * The liked songs: the playlist every library song belongs to.
     */
    public static final long FAVORITE_PLAYLIST_ID = 2147483645L;
    /**
     * playlistMediaType of a video playlist.
     */
    public static final int MEDIA_TYPE_VIDEO = 1;

    public long id;
    public String name;
    public String description;
    public String artworkUrl;
    public String thirdPlaylistId;
    public String apiSource;
    public String sourceWebsiteUrl;
    public boolean isAlbum;
    public int songCount;
    public int playlistMediaType;
    public int playListType = PlayListType.NORMAL;
    public long createTime;

    public PlayListInfo() {
    }

    public String getApiSource() {
        return apiSource;
    }

    public String getArtworkUrl() {
        return artworkUrl;
    }

    public boolean isVideoPlaylist() {
        return playlistMediaType == MEDIA_TYPE_VIDEO;
    }

    public boolean isThirdPlaylist() {
        return playListType == PlayListType.THIRD || !TextUtils.isEmpty(thirdPlaylistId);
    }

    public boolean isFavorite() {
        return id == FAVORITE_PLAYLIST_ID;
    }

    /**
     * Only playlists the user made can be renamed and reordered.
     */
    public boolean canEdit() {
        return playListType == PlayListType.NORMAL && !isFavorite();
    }
}
