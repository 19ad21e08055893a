/*
 * Maps catalogue songs onto the shared row layout with track, artist and artwork; the playlist
 * name is only kept for callers.
 */
package adapters;

import android.content.Context;

import com.mp4mp3.R;
import com.torlabex.download.engine.model.TSongInfo;

import java.util.List;

/**
 * Rows of catalogue songs: artwork, track and artist. The songs of an album are numbered.
 */
public class PlaylistSongAdapter extends CoverItemAdapter<TSongInfo> {
    private final boolean isAlbum;
    private final String playlistName;

    public PlaylistSongAdapter(Context context, List<TSongInfo> data, boolean isAlbum, String playlistName) {
        super(context, data, R.layout.music_ui_item_row);
        this.isAlbum = isAlbum;
        this.playlistName = playlistName;
    }

    public String getPlaylistName() {
        return playlistName;
    }

    @Override
    protected String getTitle(TSongInfo item, int position) {
        // Album rows get a one-based number from the bound position, so position 2 shows "3. "
        // before the track name; other rows show the track name alone.
        return isAlbum ? (position + 1) + ". " + item.trackName : item.trackName;
    }

    @Override
    protected String getSubtitle(TSongInfo item) {
        return item.artistName;
    }

    @Override
    protected String getArtworkUrl(TSongInfo item) {
        return item.artworkUrl;
    }
}
