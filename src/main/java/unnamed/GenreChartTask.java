/*
 * For code 15, builds a request Bundle from the genre screen's category and loads that genre's
 * chart songs from the "genre" ChartDataSource with default options. It then posts the songs to
 * the screen's adapter on the main thread. The load happens on the calling thread, so the task is
 * run off the main thread. Any other code returns at once.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.galvalia.music.charts.entity.ChartEntity;
import com.galvalia.music.charts.model.ChartsDataInfo;
import com.galvalia.music.charts.model.TTrackChartInfo;
import com.galvalia.music.charts.ui.ChartsGenreSongsActivity;

import java.util.ArrayList;

/**
 * Loads the songs of a genre chart off the main thread (15) and shows them on the genre screen.
 */
public class GenreChartTask implements Runnable {
    private final ChartsGenreSongsActivity activity;
    private final int code;

    public GenreChartTask(ChartsGenreSongsActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void run() {
        if (code != 15) {
            return;
        }
        Bundle source = new Bundle();
        source.putString(ChartEntity.KEY_GENRE_ID, activity.category.genreId);
        // The region is sent only when the category has one; otherwise the request holds just the
        // genre id.
        if (activity.category.local != null) {
            source.putString(ChartEntity.KEY_REGION, activity.category.local);
        }
        ChartsDataInfo<TTrackChartInfo> info = ChartDataSource.forType("genre").loadData(source, ChartLoadOption.DEFAULT);
        AppUtils.runOnUiThread(() -> {
            // The screen may close while the load runs, and in that case its views are left alone.
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            // Null items become an empty list, so the adapter never gets a null list from here.
            activity.adapter.items = info.items == null ? new ArrayList<>() : info.items;
            activity.adapter.notifyDataSetChanged();
            activity.loadingView.setVisibility(View.GONE);
        });
    }
}
