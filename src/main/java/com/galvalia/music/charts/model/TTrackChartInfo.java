/*
 * A track chart entry that converts to TSongInfo, and through TSongInfo to MusicItemInfo. It also
 * builds a search query string from the track and artist names.
 */
package com.galvalia.music.charts.model;

import android.text.TextUtils;

import com.mp4mp3.R;
import com.torlabex.download.engine.db.MusicItemInfo;
import com.torlabex.download.engine.model.TChartInfo;
import com.torlabex.download.engine.model.TSongInfo;

import unnamed.ArtistNameUtil;
import unnamed.AppContext;

public class TTrackChartInfo extends TChartInfo {
    public String id;
    public String ytVideoId;
    public String isrc;// 唯一码
    public String trackName;
    public String artworkUrl;
    public String artistName;
    public long durationInMillis;

    public TSongInfo convertTSongInfo() {
        TSongInfo tSongInfo = new TSongInfo();
        tSongInfo.thirdTrackId = id;
        tSongInfo.ytVideoId = ytVideoId;
        tSongInfo.isrc = isrc;
        tSongInfo.trackName = trackName;
        tSongInfo.artworkUrl = artworkUrl;
        tSongInfo.artistName = artistName;
        tSongInfo.durationInMillis = durationInMillis;
        // Any non-empty ytVideoId marks the song as a music video.
        tSongInfo.isMusicVideo = !TextUtils.isEmpty(ytVideoId);
        return tSongInfo;
    }

    public MusicItemInfo convert2MusicItemInfo() {
        return convertTSongInfo().convert2MusicItemInfo();
    }

    public String getQuery() {
        String artist = artistName;
        // When the artist name equals the placeholder name, ignoring case, an empty artist is
        // passed instead, so the query carries only the track name.
        if (ArtistNameUtil.getPlaceholderName().equalsIgnoreCase(artistName)) {
            artist = "";
        }
        // The base_two_info string resource decides how the track and artist values are joined.
        return AppContext.get().getString(R.string.base_two_info,
                trackName, artist);
    }
}
