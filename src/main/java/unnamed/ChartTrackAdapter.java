package unnamed;

import android.content.Context;

import com.galvalia.music.charts.model.TTrackChartInfo;

import java.util.List;

/**
 * The songs of a song chart's summary card.
 */
public class ChartTrackAdapter extends ChartSongsAdapter {
    public ChartTrackAdapter(Context context, List<TTrackChartInfo> items) {
        super(context, items);
    }
}
