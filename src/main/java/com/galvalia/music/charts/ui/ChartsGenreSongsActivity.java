/*
 * Shows songs for one TGenreCategory from the Intent in a vertical list beneath a collapsing
 * ChartGenreHeaderView. onCreate closes early without a category. Otherwise it binds the views and
 * wires back navigation, scroll and colour listeners. It then installs an empty ChartSongsAdapter,
 * fills the header and shows the loading view before starting a GenreChartTask. onDestroy releases
 * the adapter.
 */
package com.galvalia.music.charts.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvalia.music.charts.model.TGenreCategory;
import com.galvalia.music.charts.ui.view.ChartGenreHeaderView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.dalmelia.lib.uitls.TaskExecutor;
import com.dalmelia.lib.widget.RecyclerViewForEmpty;

import java.util.ArrayList;

import np.NPFog;

import unnamed.BaseActivity;
import unnamed.ChartSongsAdapter;
import unnamed.GenreChartTask;

public class ChartsGenreSongsActivity extends BaseActivity {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public TGenreCategory category;

    public RecyclerViewForEmpty recyclerView;
    public ViewGroup loadingView;

    public ChartGenreHeaderView headerView;
    public CollapsingToolbarLayout collapsingToolbar;
    public Toolbar toolbar;
    public AppBarLayout appBar;

    public ChartSongsAdapter adapter;

    /**
     * Own Toolbar in the layout, so the base toolbar and status bar colour are off and the screen
     * runs immersive.
     */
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
        setContentView(NPFog.d(2114790140));
        category = (TGenreCategory) getIntent().getSerializableExtra("chartCategory");
        // Without a genre category the screen closes before binding views; onDestroy still runs
        // afterwards, with the adapter left null.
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

        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The header colour is pushed to both scrims once the bar has scrolled past a
                // third of its range, e.g. beyond -200 for a 600 px range.
                if (Math.abs(verticalOffset) > appBarLayout.getTotalScrollRange() / 3f) {
                    int color = headerView.getMainColor();
                    collapsingToolbar.setContentScrimColor(color);
                    collapsingToolbar.setStatusBarScrimColor(color);
                }
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);

        // Vertical list over an initially empty song adapter.
        adapter = new ChartSongsAdapter(this, new ArrayList<>());
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

        headerView.setOnMainColorChangedListener(color -> {
            collapsingToolbar.setContentScrimColor(color);
            collapsingToolbar.setStatusBarScrimColor(color);
        });
        // The header is filled from the category only after the colour listener exists, so a
        // colour it produces reaches the scrims.
        headerView.updateInfo(category);
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }

        // Unlike the other chart screens no local code is passed; the task gets this activity,
        // whose public category field holds the genre.
        TaskExecutor.execute(new GenreChartTask(this, 15), true);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The adapter is still null when onCreate returned early for a missing category, so
        // release is skipped in that case.
        if (adapter != null) {
            adapter.release();
        }
    }
}
