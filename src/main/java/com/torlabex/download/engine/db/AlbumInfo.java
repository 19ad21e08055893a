/*
 * Holds an album's catalogue fields and builds one from an album-type playlist, copying its id,
 * name, artwork, source, artist and song list; equality and hashing use only thirdAlbumId, so two
 * instances with the same id match in sets and maps whatever their other fields hold.
 */
package com.torlabex.download.engine.db;

import com.torlabex.download.engine.model.TPlaylistInfo;
import com.torlabex.download.engine.model.TSongInfo;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * An album of an online catalogue, also a row of the album index. Albums are the same when their
 * catalogue ids match.
 */
public class AlbumInfo implements Serializable {
    public String thirdAlbumId;
    public String name;
    public String artist;
    public String artworkUrl;
    public String releaseDate;
    public int numOfSongs;
    public String apiSource;
    public ArtistInfo artistInfo;
    public List<TSongInfo> tSongInfoList;

    /**
     * The album that an album-type catalogue playlist stands for.
     */
    public static AlbumInfo valueOf(TPlaylistInfo playlistInfo) {
        AlbumInfo albumInfo = new AlbumInfo();
        albumInfo.thirdAlbumId = playlistInfo.thirdId;
        albumInfo.name = playlistInfo.name;
        albumInfo.artworkUrl = playlistInfo.artworkUrl;
        albumInfo.apiSource = playlistInfo.source;
        albumInfo.artistInfo = playlistInfo.artistInfo;
        if (playlistInfo.artistInfo != null) {
            // The artist name is copied only when the playlist carries an artist, else artist
            // stays null.
            albumInfo.artist = playlistInfo.artistInfo.name;
        }
        albumInfo.tSongInfoList = playlistInfo.songInfoList;
        // A loaded song list wins over the playlist's own count, e.g. 12 songs in songInfoList
        // give 12 even if numOfSongs says 20; with no list the count is copied as is.
        albumInfo.numOfSongs = playlistInfo.songInfoList != null ? playlistInfo.songInfoList.size() : playlistInfo.numOfSongs;
        return albumInfo;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AlbumInfo)) {
            return false;
        }
        return Objects.equals(thirdAlbumId, ((AlbumInfo) o).thirdAlbumId);
    }

    @Override
    public int hashCode() {
        // Hashes the same single field that equals compares, so equal albums share a hash; albums
        // with null ids are equal and hash to 0.
        return Objects.hashCode(thirdAlbumId);
    }
}
