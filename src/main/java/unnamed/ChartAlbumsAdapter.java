/*
 * Binds album chart entries into the shared chart rows and opens an album's song list when one is
 * tapped.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.galvalia.music.base.ui.ThirdPlaylistSongsActivity;
import com.galvalia.music.charts.model.TAlbumChartInfo;

import java.util.List;

/**
 * Albums of a chart; a tap opens the album's songs.
 */
public class ChartAlbumsAdapter extends BaseChartAdapter<TAlbumChartInfo> {
    public ChartAlbumsAdapter(Context context, List<TAlbumChartInfo> items) {
        super(context, items);
    }

    @Override
    protected void onBind(Holder holder, TAlbumChartInfo item, int position) {
        // The rank shown is position plus one, so the first row reads "1"; an album without an
        // artist shows no artist name.
        holder.show(String.valueOf(position + 1), item.artworkUrl, item.name,
                item.artist == null ? null : item.artist.artistName);
    }

    @Override
    protected void onItemClick(Context context, TAlbumChartInfo item) {
        Intent intent = new Intent(context, ThirdPlaylistSongsActivity.class);
        // The album is converted to playlist form and passed under "playlistInfo" for the songs
        // screen.
        intent.putExtra("playlistInfo", item.convert2Playlist());
        context.startActivity(intent);
    }
}
