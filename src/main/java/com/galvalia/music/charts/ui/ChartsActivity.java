/*
 * Main charts screen for the country stored in ChartSettings. It shows a collapsing header
 * labelled with that country code and starts a ChartLoadTask for the lower-cased code. The user
 * can open CountrySelectActivity from the header or from the toolbar menu. Scroll offset and
 * header colour changes both feed the toolbar scrims. After queuing the load it writes false under
 * ChartSettings.chartsKey.
 */
package com.galvalia.music.charts.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import com.galvalia.music.charts.ui.view.ChartsHeaderView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.mp4mp3.R;
import com.dalmelia.lib.uitls.TaskExecutor;

import np.NPFog;

import unnamed.BaseActivity;
import unnamed.ChartLoadTask;
import unnamed.ChartSettings;
import unnamed.SettingsHelper;

public class ChartsActivity extends BaseActivity {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public ViewGroup loadingView;
    public ViewGroup emptyView;

    public ChartsHeaderView headerView;
    public CollapsingToolbarLayout collapsingToolbar;
    public Toolbar toolbar;
    public AppBarLayout appBar;

    /**
     * Swipe-back is disabled, on top of the immersive, toolbar-less setup the other chart screens
     * also use.
     */
    @Override
    public final boolean enableSwipeBack() {
        return false;
    }

    @Override
    public final boolean isImmersive() {
        return true;
    }

    @Override
    public final boolean useStatusBarColor() {
        return false;
    }

    @Override
    public final boolean showToolbar() {
        return false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(NPFog.d(2114790136));
        loadingView = findViewById(NPFog.d(2114463444));
        headerView = findViewById(NPFog.d(2114462007));
        collapsingToolbar = findViewById(NPFog.d(2114463975));
        toolbar = findViewById(NPFog.d(2114463194));
        appBar = findViewById(NPFog.d(2114461700));
        emptyView = findViewById(NPFog.d(2114462438));

        toolbar.setNavigationOnClickListener(view -> {
            finish();
        });
        toolbar.inflateMenu(R.menu.music_select_country);
        // Any menu item opens the country picker; the listener does not check item IDs and always
        // returns true to mark the click handled.
        toolbar.setOnMenuItemClickListener(item -> {
            startActivity(new Intent(this, CountrySelectActivity.class));
            return true;
        });
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Same one-third rule as the other chart screens: with a 300 px range the scrims
                // update once the offset passes -100.
                if (Math.abs(verticalOffset) > appBarLayout.getTotalScrollRange() / 3f) {
                    int color = headerView.getMainColor();
                    collapsingToolbar.setContentScrimColor(color);
                    collapsingToolbar.setStatusBarScrimColor(color);
                }
            }
        });
        // ChartSettings.country must be non-null here, since toLowerCase is called on it; the
        // header is filled at once with the literal "--" as its second value.
        headerView.updateInfo(ChartSettings.country.toLowerCase(), "--");
        headerView.setOnClickListener(v -> {
            startActivity(new Intent(ChartsActivity.this, CountrySelectActivity.class));
        });
        headerView.setOnMainColorChangedListener(color -> {
            collapsingToolbar.setContentScrimColor(color);
            collapsingToolbar.setStatusBarScrimColor(color);
        });

        // The same lower-cased code goes to the load task, so the header and the request use one
        // value.
        String local = ChartSettings.country.toLowerCase();
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }

        TaskExecutor.execute(new ChartLoadTask(15, this, local), true);

        // The flag is cleared after the task is queued, on every creation of this screen,
        // recreations included.
        SettingsHelper.putBoolean(ChartSettings.chartsKey, false);
    }
}
