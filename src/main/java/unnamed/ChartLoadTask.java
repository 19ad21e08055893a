/*
 * Runs one chart load, chosen by code, on whichever thread calls run, then posts the result to the
 * main thread. Code 15 loads the country's summary and builds one card per chart. Codes 16 and 18
 * load the open category's chart into the albums or songs screen's adapter and header. A post is
 * dropped when the activity is finishing or destroyed. The activity must be of the screen type its
 * code expects, or the cast throws.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.galvalia.music.charts.entity.ChartEntity;
import com.galvalia.music.charts.model.ChartsDataInfo;
import com.galvalia.music.charts.model.ChartsSummaryData;
import com.galvalia.music.charts.model.ChartsSummaryItem;
import com.galvalia.music.charts.model.TChartCategory;
import com.galvalia.music.charts.ui.ChartsActivity;
import com.galvalia.music.charts.ui.ChartsAlbumsActivity;
import com.galvalia.music.charts.ui.ChartsSongsActivity;
import com.galvalia.music.charts.ui.view.ChartAlbumSummaryView;
import com.galvalia.music.charts.ui.view.ChartArtistSummaryView;
import com.galvalia.music.charts.ui.view.ChartGenreSummaryView;
import com.galvalia.music.charts.ui.view.ChartTrackSummaryView;
import com.galvalia.music.charts.ui.view.ChartsMusicVideoSummaryView;
import com.mp4mp3.R;

import java.util.ArrayList;

/**
 * Loads a charts screen off the main thread and fills it on it: 15 the charts home (one summary
 * card per chart of the country), 16 an album chart, 18 a song or music video chart.
 */
public class ChartLoadTask implements Runnable {
    /**
     * Selects the screen type and the load; any code other than 15, 16 or 18 makes run do nothing.
     */
    private final int code;
    private final Activity activity;
    /**
     * Country key passed to every load and to the headers.
     */
    private final String local;

    public ChartLoadTask(int code, Activity activity, String local) {
        this.code = code;
        this.activity = activity;
        this.local = local;
    }

    @Override
    public void run() {
        switch (code) {
            case 15: {
                // The summary is loaded before posting, so only the view work runs on the main
                // thread.
                ChartsSummaryData data = ChartEntity.loadSummary(local);
                post(() -> showSummary((ChartsActivity) activity, data));
                break;
            }
            case 16: {
                ChartsAlbumsActivity albums = (ChartsAlbumsActivity) activity;
                ChartsDataInfo info = load(albums.category);
                post(() -> {
                    // The adapter's list is replaced, not appended to, and the whole list is
                    // redrawn.
                    albums.adapter.items = info.items;
                    albums.adapter.notifyDataSetChanged();
                    albums.headerView.onLoadCompleted(info);
                    albums.loadingView.setVisibility(View.GONE);
                });
                break;
            }
            case 18: {
                ChartsSongsActivity songs = (ChartsSongsActivity) activity;
                ChartsDataInfo info = load(songs.category);
                post(() -> {
                    songs.adapter.items = info.items;
                    songs.adapter.notifyDataSetChanged();
                    songs.headerView.onLoadSongsCompleted(local, info);
                    songs.loadingView.setVisibility(View.GONE);
                });
                break;
            }
        }
    }

    /**
     * The category's chart in this task's country; with no items when it cannot be had.
     */
    private ChartsDataInfo load(TChartCategory category) {
        // The region goes in a bundle under ChartEntity.KEY_REGION; the category's chart type
        // picks which entity loads it.
        Bundle source = new Bundle();
        source.putString(ChartEntity.KEY_REGION, local);
        ChartsDataInfo info = ChartDataSource.forType(category.chartType).loadData(source, ChartLoadOption.DEFAULT);
        // A null item list becomes empty, so the posted code can assign it and the adapter can
        // read its size without checks.
        if (info.items == null) {
            info.items = new ArrayList<>();
        }
        return info;
    }

    private void post(Runnable runnable) {
        AppUtils.runOnUiThread(() -> {
            // Skipping a finishing or destroyed activity keeps results that arrive after the
            // screen closes from touching its views.
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                runnable.run();
            }
        });
    }

    private void showSummary(ChartsActivity charts, ChartsSummaryData data) {
        charts.loadingView.setVisibility(View.GONE);
        // A null summary, null items or an empty list all count as empty: loading is hidden, the
        // empty view shows, and no cards are built.
        boolean empty = data == null || data.items == null || data.items.isEmpty();
        charts.emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        if (empty) {
            return;
        }
        charts.headerView.updateInfo(local, data.updateTime);
        ViewGroup container = charts.findViewById(R.id.charts_container);
        // Old cards are removed, so a reload rebuilds the container instead of adding a second
        // set.
        container.removeAllViews();
        for (Object o : data.items) {
            ChartsSummaryItem item = (ChartsSummaryItem) o;
            TChartCategory category = new TChartCategory();
            category.chartType = item.chartType;
            category.local = local;
            // Each card gets its own category carrying the type and country; only music_videos
            // also sets isMusicVideo.
            category.isMusicVideo = "music_videos".equals(item.chartType);
            View card;
            // The type picks the card view. music_videos, album, genre, and artist or artist_daily
            // each have their own card. Any other type, such as track, uses the track card.
            if ("music_videos".equals(item.chartType)) {
                ChartsMusicVideoSummaryView view = new ChartsMusicVideoSummaryView(charts);
                view.attachData(category, item.items);
                card = view;
            } else if ("album".equals(item.chartType)) {
                ChartAlbumSummaryView view = new ChartAlbumSummaryView(charts);
                view.attachData(category, item.items);
                card = view;
            } else if ("artist".equals(item.chartType) || "artist_daily".equals(item.chartType)) {
                ChartArtistSummaryView view = new ChartArtistSummaryView(charts);
                view.attachData(category, item.items);
                card = view;
            } else if ("genre".equals(item.chartType)) {
                ChartGenreSummaryView view = new ChartGenreSummaryView(charts);
                view.attachData(category, item.items);
                card = view;
            } else {
                ChartTrackSummaryView view = new ChartTrackSummaryView(charts);
                view.attachData(category, item.items);
                card = view;
            }
            container.addView(card);
        }
    }
}
