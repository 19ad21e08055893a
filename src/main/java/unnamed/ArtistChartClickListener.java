package unnamed;

import android.view.View;

import com.galvalia.music.charts.model.TArtistChartInfo;
import com.galvalia.music.charts.ui.ArtistChartActivity;

/**
 * Clicks of the artist chart: 1 the cover, which opens the chart's top artist once it is loaded.
 */
public class ArtistChartClickListener implements View.OnClickListener {
    private final Object target;
    private final int action;

    public ArtistChartClickListener(Object target, int action) {
        this.target = target;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        if (action == 1) {
            ArtistChartActivity activity = (ArtistChartActivity) target;
            if (activity.adapter.getItemCount() > 0) {
                TArtistChartInfo top = (TArtistChartInfo) activity.adapter.items.get(0);
                ArtistNavigator.open(activity, top.convert2ArtistInfo());
            }
        }
    }
}
