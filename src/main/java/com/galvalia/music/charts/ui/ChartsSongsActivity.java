/*
 * Shows a song chart, or a music video chart when the category's chartType is "music_videos", for
 * a TChartCategory from the Intent. onCreate closes early without a category. Otherwise it binds
 * the collapsing header views and wires the back, country menu, scroll and colour listeners. It
 * then picks the adapter by chart type, attaches the header to the category and starts a
 * ChartLoadTask with the category's local code. The adapter is released in onDestroy.
 */
package com.galvalia.music.charts.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvalia.music.charts.model.TChartCategory;
import com.galvalia.music.charts.ui.view.ChartSongsHeaderView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.mp4mp3.R;
import com.dalmelia.lib.uitls.TaskExecutor;
import com.dalmelia.lib.widget.RecyclerViewForEmpty;

import java.util.ArrayList;

import np.NPFog;

import unnamed.BaseActivity;
import unnamed.BaseChartAdapter;
import unnamed.ChartLoadTask;
import unnamed.ChartSongsAdapter;
import unnamed.ChartVideosAdapter;

public class ChartsSongsActivity extends BaseActivity {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public TChartCategory category;

    public RecyclerViewForEmpty recyclerView;
    public ViewGroup loadingView;

    public ChartSongsHeaderView headerView;
    public CollapsingToolbarLayout collapsingToolbar;
    public Toolbar toolbar;
    public AppBarLayout appBar;

    /**
     * Declared as BaseChartAdapter so it can hold either a ChartSongsAdapter or a
     * ChartVideosAdapter; release in onDestroy is called through this type.
     */
    public BaseChartAdapter adapter;

    @Override
    public final boolean useStatusBarColor() {
        return false;
    }

    @Override
    public final boolean showToolbar() {
        return false;
    }

    @Override
    public final boolean isImmersive() {
        return true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(NPFog.d(2114790138));
        category = (TChartCategory) getIntent().getSerializableExtra("chartCategory");
        // A missing category closes the screen; the return stops onCreate before chartType or
        // local is read from null.
        if (category == null) {
            finish();
            return;
        }

        recyclerView = findViewById(NPFog.d(2114463372));
        loadingView = findViewById(NPFog.d(2114463444));

        headerView = findViewById(NPFog.d(2114462007));
        collapsingToolbar = findViewById(NPFog.d(2114463975));
        toolbar = findViewById(NPFog.d(2114463194));
        appBar = findViewById(NPFog.d(2114461700));

        toolbar.setNavigationOnClickListener(v -> {
            finish();
        });
        toolbar.inflateMenu(R.menu.music_select_country);
        // The menu item is not inspected: any selection opens the country picker and reports the
        // click as handled.
        toolbar.setOnMenuItemClickListener(item -> {
            startActivity(new Intent(ChartsSongsActivity.this, CountrySelectActivity.class));
            return true;
        });
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The threshold is a third of the scroll range, e.g. 120f for 360 px, so an offset
                // of -130 recolours the scrims.
                if (Math.abs(verticalOffset) > appBarLayout.getTotalScrollRange() / 3f) {
                    int color = headerView.getMainColor();
                    collapsingToolbar.setContentScrimColor(color);
                    collapsingToolbar.setStatusBarScrimColor(color);
                }
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);

        // A songs adapter is built first and replaced only for videos. chartType must be non-null,
        // and the match is exact and case-sensitive: "music_videos" gives ChartVideosAdapter,
        // while any other value keeps ChartSongsAdapter.
        adapter = new ChartSongsAdapter(this, new ArrayList<>());
        if (category.chartType.equals("music_videos")) {
            adapter = new ChartVideosAdapter(this, new ArrayList<>());
        }
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

        // The colour listener is registered before attach, so a colour set while attaching the
        // category reaches the scrims.
        headerView.setOnMainColorChangedListener(color -> {
            collapsingToolbar.setContentScrimColor(color);
            collapsingToolbar.setStatusBarScrimColor(color);
        });
        headerView.attach(category);
        String local = category.local;
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
        // The header is switched to the local code before the task is queued, so both use the same
        // value.
        headerView.switchLocal(local);
        TaskExecutor.execute(new ChartLoadTask(18, this, local), true);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The adapter stays null if onCreate returned early, since onDestroy still runs after that
        // finish.
        if (adapter != null) {
            adapter.release();
        }
    }
}
