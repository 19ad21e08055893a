/*
 * An album chart entry that convert2Playlist turns into a TPlaylistInfo of type album from source
 * spotify. The id is converted through SpotifyIdUtil, and name and artwork are copied.
 */
package com.galvalia.music.charts.model;

import com.torlabex.download.engine.model.TChartInfo;
import com.torlabex.download.engine.model.TPlaylistInfo;

import unnamed.SpotifyIdUtil;

public class TAlbumChartInfo extends TChartInfo {
    public String name;
    public TArtistChartInfo artist;
    public String id;
    public String artworkUrl;


    public TPlaylistInfo convert2Playlist() {
        TPlaylistInfo playlistInfo = new TPlaylistInfo();
        playlistInfo.thirdId = SpotifyIdUtil.toThirdId(id);
        playlistInfo.source = "spotify";
        playlistInfo.playlistType = "album";
        playlistInfo.name = name;
        playlistInfo.artworkUrl = artworkUrl;
        // When there is no artist, the playlist's artistInfo is left unset.
        if (artist != null) {
            playlistInfo.artistInfo = artist.convert2ArtistInfo();
        }
        return playlistInfo;
    }
}
