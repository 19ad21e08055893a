package com.torlabex.download.engine.model;

import com.torlabex.download.engine.db.ArtistInfo;

import java.io.Serializable;
import java.util.List;

/**
 * A playlist or album of an online catalogue. playlistType is "playlist" or "album"; source names
 * the catalogue, e.g. "apple".
 */
public class TPlaylistInfo implements Serializable {
    public String thirdId;
    public String source;
    public String playlistType;
    public String name;
    public String artworkUrl;
    public ArtistInfo artistInfo;
    public List<TSongInfo> songInfoList;
    public int numOfSongs;
    public long likeCount;
}
