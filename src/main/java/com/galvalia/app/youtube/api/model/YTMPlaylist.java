package com.galvalia.app.youtube.api.model;

import com.torlabex.download.engine.db.PlayListInfo;

import java.io.Serializable;

/**
 * A YouTube Music playlist or album, as requested and cached.
 */
public class YTMPlaylist implements Serializable {
    public String browseId;
    public String name;
    public String title;
    public String artwork;
    public boolean isAlbum;
    public String apiSource;

    /**
     * The request for a saved playlist: its name goes to name and its description to title.
     */
    public static YTMPlaylist parseFrom(PlayListInfo playListInfo) {
        YTMPlaylist playlist = new YTMPlaylist();
        playlist.apiSource = playListInfo.getApiSource();
        playlist.browseId = playListInfo.thirdPlaylistId;
        playlist.isAlbum = playListInfo.isAlbum;
        playlist.name = playListInfo.name;
        playlist.artwork = playListInfo.artworkUrl;
        playlist.title = playListInfo.description;
        return playlist;
    }
}
