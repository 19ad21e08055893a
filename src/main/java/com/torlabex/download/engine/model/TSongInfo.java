/*
 * Holds a catalogue song's metadata and turns it into a library item that is not yet stored.
 * convert2MusicItemInfo copies the track name into both title and track, and copies the ids and
 * artwork. It takes the artist and album ids only when those objects are present, and formats the
 * duration.
 */
package com.torlabex.download.engine.model;

import com.torlabex.download.engine.db.AlbumInfo;
import com.torlabex.download.engine.db.ArtistInfo;
import com.torlabex.download.engine.db.MusicItemInfo;

import java.io.Serializable;
import java.util.Locale;

/**
 * A song of an online catalogue (search, charts, radio).
 */
public class TSongInfo implements Serializable {
    public String thirdTrackId;
    public String ytVideoId;
    public String isrc;
    public String trackName;
    public String artistName;
    public String albumName;
    public String artworkUrl;
    public long durationInMillis;
    public boolean isMusicVideo;
    public String releaseDate;
    public int trackNumber;
    public String rank;
    /**
     * Genre names joined into one text.
     */
    public String genres;
    public ArtistInfo artistInfo;
    public AlbumInfo albumInfo;

    /**
     * A library item for this song, not stored yet.
     */
    public MusicItemInfo convert2MusicItemInfo() {
        MusicItemInfo info = new MusicItemInfo();
        // The item is typed as music even for a music video; that fact travels only in
        // isMusicVideo.
        info.mediaType = MusicItemInfo.MEDIA_TYPE_MUSIC;
        info.title = trackName;
        info.track = trackName;
        info.artist = artistName;
        info.albumName = albumName;
        info.poster = artworkUrl;
        info.ytVideoId = ytVideoId;
        info.isrc = isrc;
        info.thirdTrackId = thirdTrackId;
        info.isMusicVideo = isMusicVideo;
        if (artistInfo != null) {
            info.thirdArtistId = artistInfo.thirdArtistId;
        }
        if (albumInfo != null) {
            info.thirdAlbumId = albumInfo.thirdAlbumId;
        }
        // Zero or negative durations leave both duration fields unset. Otherwise 245000 ms gives
        // 245 s and "4:05". Seconds are padded to two digits and minutes are not wrapped into
        // hours, so 3725000 ms gives "62:05".
        if (durationInMillis > 0) {
            long seconds = durationInMillis / 1000;
            info.durationOfMs = durationInMillis;
            info.duration = String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
        }
        return info;
    }
}
