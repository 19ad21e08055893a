/*
 * Binds song chart entries into the shared chart rows and plays a song when one is tapped.
 */
package unnamed;

import android.content.Context;

import com.galvalia.music.charts.model.TTrackChartInfo;

import java.util.Collections;
import java.util.List;

/**
 * Songs of a chart; a tap plays the song.
 */
public class ChartSongsAdapter extends BaseChartAdapter<TTrackChartInfo> {
    public ChartSongsAdapter(Context context, List<TTrackChartInfo> items) {
        super(context, items);
    }

    @Override
    protected void onBind(Holder holder, TTrackChartInfo item, int position) {
        // The rank is position plus one, e.g. position 0 shows "1".
        holder.show(String.valueOf(position + 1), item.artworkUrl, item.trackName, item.artistName);
    }

    @Override
    protected void onItemClick(Context context, TTrackChartInfo item) {
        // Only the tapped song is handed to playAll, as a one-item list titled with its track
        // name.
        MusicPlayHelper.playAll(context, item.trackName, Collections.singletonList(item.convert2MusicItemInfo()));
    }
}
