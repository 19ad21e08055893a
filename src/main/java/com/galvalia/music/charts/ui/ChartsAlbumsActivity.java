/*
 * Lists chart albums for a TChartCategory from the Intent, in a vertical list below a collapsing
 * ChartAlbumsHeaderView. onCreate closes early without a category. Otherwise it binds the views
 * and wires the back, country menu, scroll and colour listeners. It then installs an empty
 * ChartAlbumsAdapter, fills the header from the category and switches it to the category's local
 * code. Loading starts last, through a ChartLoadTask given this activity and that code.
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
import com.galvalia.music.charts.ui.view.ChartAlbumsHeaderView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.mp4mp3.R;
import com.dalmelia.lib.uitls.TaskExecutor;
import com.dalmelia.lib.widget.RecyclerViewForEmpty;

import java.util.ArrayList;

import np.NPFog;

import unnamed.BaseActivity;
import unnamed.ChartAlbumsAdapter;
import unnamed.ChartLoadTask;

public class ChartsAlbumsActivity extends BaseActivity {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public TChartCategory category;

    public RecyclerViewForEmpty recyclerView;
    public ViewGroup loadingView;

    public ChartAlbumsHeaderView headerView;
    public CollapsingToolbarLayout collapsingToolbar;
    public Toolbar toolbar;
    public AppBarLayout appBar;

    public ChartAlbumsAdapter adapter;

    /**
     * The layout supplies its own Toolbar, so the base toolbar and status bar colour are off and
     * the screen is immersive.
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
        setContentView(NPFog.d(2114790118));
        category = (TChartCategory) getIntent().getSerializableExtra("chartCategory");
        // A missing category ends the screen before any view is looked up; the return keeps later
        // lines from reading the null field.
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
        // Every menu item leads to the country picker, because the item is never inspected;
        // returning true marks the click consumed.
        toolbar.setOnMenuItemClickListener(item -> {
            startActivity(new Intent(ChartsAlbumsActivity.this, CountrySelectActivity.class));
            return true;
        });
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // With a 450 px scroll range the threshold is 150f, so the scrims take the header
                // colour once the offset goes below -150.
                if (Math.abs(verticalOffset) > appBarLayout.getTotalScrollRange() / 3f) {
                    int color = headerView.getMainColor();
                    collapsingToolbar.setContentScrimColor(color);
                    collapsingToolbar.setStatusBarScrimColor(color);
                }
            }
        });
        // One album per row; the layout manager is set before the adapter, which begins with an
        // empty list.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);

        adapter = new ChartAlbumsAdapter(this, new ArrayList<>());
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);


        // The colour listener is in place before the header is filled from the category, so a
        // colour change raised while filling is not missed.
        headerView.setOnMainColorChangedListener(color -> {
            collapsingToolbar.setContentScrimColor(color);
            collapsingToolbar.setStatusBarScrimColor(color);
        });
        headerView.updateInfo(category);

        String local = category.local;
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
        // switchLocal runs before the task starts, so the header shows the same local code the
        // request uses.
        headerView.switchLocal(local);
        TaskExecutor.execute(new ChartLoadTask(16, this, local), true);
    }
}
