/*
 * Maps catalogue playlists onto the shared grid cell, showing the name, the artwork and a
 * localized song count as subtitle.
 */
package adapters;

import android.content.Context;

import com.mp4mp3.R;
import com.torlabex.download.engine.model.TPlaylistInfo;

import java.util.List;

/** Grid cells of catalogue playlists: artwork, name and song count. */
public class PlaylistAdapter extends CoverItemAdapter<TPlaylistInfo> {
    public PlaylistAdapter(Context context, List<TPlaylistInfo> data) {
        super(context, data, R.layout.music_ui_item_grid);
    }

    @Override
    protected String getTitle(TPlaylistInfo item, int position) {
        return item.name;
    }

    @Override
    protected String getSubtitle(TPlaylistInfo item) {
        // Counts the loaded song list when present, else uses numOfSongs; a null list with
        // numOfSongs 12 gives the plural text for 12, and a count of zero gives an empty subtitle.
        int count = item.songInfoList != null ? item.songInfoList.size() : item.numOfSongs;
        return count > 0 ? context.getResources().getQuantityString(R.plurals.music_song_count, count, count) : "";
    }

    @Override
    protected String getArtworkUrl(TPlaylistInfo item) {
        return item.artworkUrl;
    }
}
