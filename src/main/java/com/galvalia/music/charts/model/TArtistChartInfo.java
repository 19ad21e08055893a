/*
 * An artist chart entry that convert2ArtistInfo turns into an ArtistInfo tagged with apiSource
 * spotify.
 */
package com.galvalia.music.charts.model;

import android.text.TextUtils;

import com.torlabex.download.engine.db.ArtistInfo;
import com.torlabex.download.engine.model.TChartInfo;

import unnamed.SpotifyIdUtil;

public class TArtistChartInfo extends TChartInfo {
    public String spotifyArtistId;
    public String appleArtistId;
    public String artistName;
    public String artworkUrl;
    public String chartType;
    public String updateTime;

    public ArtistInfo convert2ArtistInfo() {
        ArtistInfo artistInfo = new ArtistInfo();
        // A non-empty appleArtistId is used as it is. Only when it is empty is spotifyArtistId
        // converted with SpotifyIdUtil, and when both are empty thirdArtistId stays as new
        // ArtistInfo left it.
        if (!TextUtils.isEmpty(appleArtistId)) {
            artistInfo.thirdArtistId = appleArtistId;
        }

        if (TextUtils.isEmpty(artistInfo.thirdArtistId) && !TextUtils.isEmpty(spotifyArtistId)) {
            artistInfo.thirdArtistId = SpotifyIdUtil.toThirdId(spotifyArtistId);
        }

        artistInfo.name = artistName;
        artistInfo.avatarUrl = artworkUrl;
        artistInfo.apiSource = "spotify";
        return artistInfo;
    }
}
