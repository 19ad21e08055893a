/*
 * Shows a two-column grid for one chart category taken from the launching Intent, under a
 * collapsing header whose main colour also tints the toolbar scrims. onCreate reads the category
 * and closes at once if it is missing. Otherwise it binds the views, wires the scroll and colour
 * listeners, installs an adapter over an empty list, and finally starts a ChartTask with the
 * category's local code. The public view and adapter fields are what that task can reach through
 * the activity it is handed.
 */
package com.galvalia.music.charts.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import com.galvalia.music.charts.model.TChartCategory;
import com.galvalia.music.charts.ui.view.ChartArtistHeaderView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.dalmelia.lib.uitls.TaskExecutor;
import com.dalmelia.lib.widget.RecyclerViewForEmpty;
import com.dalmelia.lib.widget.VGridLayoutManager;

import java.util.ArrayList;

import np.NPFog;

import unnamed.ArtistChartClickListener;
import unnamed.BaseActivity;
import unnamed.ChartTask;
import unnamed.GridSpacingDecoration;
import unnamed.SimpleListAdapter;

public class ArtistChartActivity extends BaseActivity {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public TChartCategory category;
    public SimpleListAdapter adapter;
    public RecyclerViewForEmpty recyclerView;
    public ViewGroup loadingView;

    public ChartArtistHeaderView headerView;
    public CollapsingToolbarLayout collapsingToolbar;
    public Toolbar toolbar;
    public AppBarLayout appBar;
    public ImageView coverImage;

    /**
     * The layout carries its own Toolbar inside the collapsing app bar, so the base toolbar and
     * status bar colouring are turned off and the screen is drawn immersive.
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
        setContentView(NPFog.d(2114790127));
        category = (TChartCategory) getIntent().getSerializableExtra("chartCategory");
        // Without a category there is nothing to load, so the activity closes before any view
        // lookup; the return stops the rest of onCreate from dereferencing the null field.
        if (category == null) {
            finish();
            return;
        }

        headerView = findViewById(NPFog.d(2114462007));
        collapsingToolbar = findViewById(NPFog.d(2114463975));
        toolbar = findViewById(NPFog.d(2114463194));
        appBar = findViewById(NPFog.d(2114461700));
        coverImage = findViewById(NPFog.d(2114462431));
        loadingView = findViewById(NPFog.d(2114463444));
        recyclerView = findViewById(NPFog.d(2114463372));

        coverImage.setOnClickListener(new ArtistChartClickListener(this, 1));
        toolbar.setNavigationOnClickListener(v -> finish());
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The scrims are recoloured only after the bar has scrolled past a third of its
                // range: with a total range of 600 px the threshold is 200f, so an offset of -250
                // recolours and -150 does not.
                if (Math.abs(verticalOffset) > appBarLayout.getTotalScrollRange() / 3f) {
                    int color = headerView.getMainColor();
                    collapsingToolbar.setContentScrimColor(color);
                    collapsingToolbar.setStatusBarScrimColor(color);
                }
            }
        });
        // Keeps the scrims in step when the header's main colour changes after the bar has already
        // collapsed.
        headerView.setOnMainColorChangedListener(color -> {
            collapsingToolbar.setContentScrimColor(color);
            collapsingToolbar.setStatusBarScrimColor(color);
        });

        VGridLayoutManager manager = new VGridLayoutManager(2);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new GridSpacingDecoration(manager.getSpanCount(), 8));
        adapter = new SimpleListAdapter(2);
        // The adapter starts over an empty list; context and items are both set before setAdapter
        // so the first bind sees them.
        ArrayList items = new ArrayList<>();
        adapter.context = this;
        adapter.items = items;
        recyclerView.setAdapter(adapter);

        String local = category.local;
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
        // The loading view is shown before the task is queued. The task receives this activity,
        // whose public fields expose the adapter, list and loading view.
        TaskExecutor.execute(new ChartTask(14, this, local), true);
    }
}
