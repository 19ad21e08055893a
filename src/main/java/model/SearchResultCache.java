package model;

import com.torlabex.download.engine.db.AlbumInfo;
import com.torlabex.download.engine.db.ArtistInfo;
import com.torlabex.download.engine.model.TPlaylistInfo;
import com.torlabex.download.engine.model.TSongInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One online search response: what the music server found for a query, by kind.
 */
public class SearchResultCache implements Serializable {
    public List<TSongInfo> songs = new ArrayList<>();
    public List<TSongInfo> videos = new ArrayList<>();
    public List<AlbumInfo> albums = new ArrayList<>();
    public List<ArtistInfo> artists = new ArrayList<>();
    public List<TPlaylistInfo> playlists = new ArrayList<>();
}
