/*
 * Keeps the song chart's rows but plays a tapped entry as a music video.
 */
package unnamed;

import android.content.Context;

import com.galvalia.music.charts.model.TTrackChartInfo;
import com.torlabex.download.engine.db.MusicItemInfo;

import java.util.Collections;
import java.util.List;

/**
 * Music videos of a chart; a tap plays the video.
 */
public class ChartVideosAdapter extends ChartSongsAdapter {
    public ChartVideosAdapter(Context context, List<TTrackChartInfo> items) {
        super(context, items);
    }

    @Override
    protected void onItemClick(Context context, TTrackChartInfo item) {
        MusicItemInfo info = item.convert2MusicItemInfo();
        // Marking the converted item as a music video is the only change from the song adapter's
        // tap; the item is then played alone, titled with its track name.
        info.isMusicVideo = true;
        MusicPlayHelper.playAll(context, item.trackName, Collections.singletonList(info));
    }
}
