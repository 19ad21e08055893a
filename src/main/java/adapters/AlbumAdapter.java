/*
 * Maps albums onto the shared grid cell: the album name as title, the artwork URL as cover, and as
 * subtitle the artist string, else the linked artist info's name, else empty.
 */
package adapters;

import android.content.Context;

import com.mp4mp3.R;
import com.torlabex.download.engine.db.AlbumInfo;

import java.util.List;

/** Grid cells of albums: artwork, name and artist. */
public class AlbumAdapter extends CoverItemAdapter<AlbumInfo> {
    public AlbumAdapter(Context context, List<AlbumInfo> data) {
        super(context, data, R.layout.music_ui_item_grid);
    }

    @Override
    protected String getTitle(AlbumInfo item, int position) {
        return item.name;
    }

    @Override
    protected String getSubtitle(AlbumInfo item) {
        // For example, a null artist with an artistInfo named "X" gives "X", and both null give
        // "".
        return item.artist != null ? item.artist : item.artistInfo != null ? item.artistInfo.name : "";
    }

    @Override
    protected String getArtworkUrl(AlbumInfo item) {
        return item.artworkUrl;
    }
}
