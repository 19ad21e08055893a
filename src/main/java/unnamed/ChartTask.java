/*
 * Loads the artist chart for the activity's category and country on the calling thread. It then
 * fills the artist screen on the main thread. Only code 14 does anything.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.bumptech.glide.Glide;
import com.galvalia.music.charts.entity.ChartEntity;
import com.galvalia.music.charts.model.ChartsDataInfo;
import com.galvalia.music.charts.model.TArtistChartInfo;
import com.galvalia.music.charts.ui.ArtistChartActivity;
import com.mp4mp3.R;

import java.util.List;

/**
 * Loads an artist chart off the main thread (14) and fills the artist chart screen with it: the
 * grid, the header of the top artist and the cover.
 */
public class ChartTask implements Runnable {
    private final int code;
    private final ArtistChartActivity activity;
    private final String local;

    public ChartTask(int code, ArtistChartActivity activity, String local) {
        this.code = code;
        this.activity = activity;
        this.local = local;
    }

    @Override
    public void run() {
        if (code != 14) {
            return;
        }
        Bundle source = new Bundle();
        source.putString(ChartEntity.KEY_REGION, local);
        String chartType = activity.category.chartType;
        // The load happens before posting, so only view updates run on the main thread.
        ChartsDataInfo<TArtistChartInfo> info = ChartDataSource.forType(chartType).loadData(source, ChartLoadOption.DEFAULT);
        AppUtils.runOnUiThread(() -> {
            // Results for a finishing or destroyed screen are dropped.
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            // Loading is hidden before the empty check, so an empty result leaves the screen
            // without its loading view and with nothing added.
            activity.loadingView.setVisibility(View.GONE);
            List<TArtistChartInfo> items = info.items;
            if (items == null || items.isEmpty()) {
                return;
            }
            // Items are added to the adapter's existing list rather than replacing it.
            activity.adapter.items.addAll(items);
            activity.adapter.notifyDataSetChanged();
            activity.headerView.updateInfo(chartType, local, items);
            // The top artist's artwork, at index 0, becomes the cover, with a placeholder shown
            // while it loads.
            Glide.with(activity).load(items.get(0).artworkUrl)
                    .placeholder(R.drawable.default_place_holder_light)
                    .into(activity.coverImage);
        });
    }
}
