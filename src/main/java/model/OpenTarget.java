package model;

import com.torlabex.download.engine.db.AlbumInfo;
import com.torlabex.download.engine.db.ArtistInfo;
import com.torlabex.download.engine.model.TPlaylistInfo;
import com.torlabex.download.engine.model.TSongInfo;

import java.io.Serializable;

/**
 * What a search result opens: its type ("songs", "albums", "artists" or "playlists") and the item
 * of that type.
 */
public class OpenTarget implements Serializable {
    public String type;
    public TSongInfo song;
    public AlbumInfo album;
    public ArtistInfo artist;
    public TPlaylistInfo playlist;

    public OpenTarget() {
    }
}
