/*
 * Shows chart videos as grid cells with their own layout, each cell carrying the same label
 * instead of a rank.
 */
package unnamed;

import android.content.Context;

import com.galvalia.music.charts.model.TTrackChartInfo;
import com.mp4mp3.R;

import java.util.List;

/**
 * The videos of the music video summary strip, each tagged with label.
 */
public class ChartVideoAdapter extends ChartVideosAdapter {
    /**
     * Set by the caller before binding; whatever it holds, null included, is passed to show as it
     * is.
     */
    public String label;

    public ChartVideoAdapter(Context context, List<TTrackChartInfo> items) {
        super(context, items);
    }

    @Override
    protected int getLayoutId() {
        // Replaces the parent's row layout with the grid cell layout.
        return R.layout.music_chart_grid_item;
    }

    @Override
    protected void onBind(Holder holder, TTrackChartInfo item, int position) {
        holder.show(label, item.artworkUrl, item.trackName, item.artistName);
    }
}
