/*
 * A serializable holder for an artist page, filled field by field. The list fields start empty and
 * each add method appends one entry, keeping call order and duplicates. The lists and fields are
 * public, so callers may also read or replace them directly.
 */
package com.galvalia.music.base.thirdapi;

import com.torlabex.download.engine.db.AlbumInfo;
import com.torlabex.download.engine.db.ArtistInfo;
import com.torlabex.download.engine.model.TPlaylistInfo;
import com.torlabex.download.engine.model.TSongInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * What an artist's page shows: notes, top songs, the latest release, albums, singles, playlists
 * and similar artists.
 */
public class ArtistViewsInfo implements Serializable {
    public String thirdId;
    public String artistName;
    public String description;
    /**
     * Unlike the lists it has no default, so it stays null until assigned.
     */
    public LatestReleaseInfo latestReleaseInfo;
    /**
     * Starts empty rather than null, so callers can add without checking.
     */
    public List<TSongInfo> topSongList = new ArrayList<>();
    public List<AlbumInfo> featureAlbumInfoList = new ArrayList<>();
    public List<AlbumInfo> singleAlbumInfoList = new ArrayList<>();
    public List<TPlaylistInfo> playlistInfoList = new ArrayList<>();
    public List<ArtistInfo> artistInfoList = new ArrayList<>();

    public void addTopSong(TSongInfo songInfo) {
        topSongList.add(songInfo);
    }

    public void addFeatureAlbum(AlbumInfo albumInfo) {
        featureAlbumInfoList.add(albumInfo);
    }

    public void addSingleAlbum(AlbumInfo albumInfo) {
        singleAlbumInfoList.add(albumInfo);
    }

    public void addPlaylist(TPlaylistInfo playlistInfo) {
        playlistInfoList.add(playlistInfo);
    }

    public void addArtist(ArtistInfo artistInfo) {
        artistInfoList.add(artistInfo);
    }
}
