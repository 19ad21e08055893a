/*
 * Shows the radio station tab: a two-column grid of categories under a header that stacks a
 * my-stations view above a top-stations view. Once the view is created, categories and top
 * stations are read from RadioStore on a background thread. The header and grid are then built on
 * the UI thread, but only if the fragment is still attached. Until that load completes, the
 * recycler view has no adapter or layout manager.
 */
package com.torlabex.music.ui;

import ad.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bd.CategoryAdapter;

import butterknife.BindView;

import com.galvalia.music.base.thirdapi.TRadioCategory;
import com.galvalia.music.base.thirdapi.TRadioInfo;
import com.torlabex.music.ui.view.MyStationsView;
import com.torlabex.music.ui.view.TopStationsView;

import ij.BaseFragment;

import java.util.List;

import n3.RadioStore;

import si.AppUtils;
import si.BackgroundExecutor;

import zi.WrapperAdapter;

public class StationTabFragment extends BaseFragment {
    @BindView
    RecyclerView mRecyclerView;

    private CategoryAdapter categoryAdapter;
    private WrapperAdapter stationAdapter;

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_station_tab, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadAsync();
    }

    private void loadAsync() {
        // Both RadioStore reads happen in loadStationData on this background task, before anything
        // is posted to the UI thread.
        BackgroundExecutor.execute(() -> loadStationData(), true);
    }

    private void loadStationData() {
        List<TRadioCategory> categories = RadioStore.getCategories();
        List<TRadioInfo> topStations = RadioStore.getTopStations();
        AppUtils.runOnUiThread(() -> {
            bindStations(topStations, categories);
        });
    }

    private void bindStations(List<TRadioInfo> topStations, List<TRadioCategory> categories) {
        // Skipped when the fragment is detached, since the header views and adapters all need the
        // fragment's context.
        if (AppUtils.isAttached(getContext())) {
            View headerView = buildHeaderView(topStations);
            setupGrid(headerView, categories);
        }
    }

    private void setupGrid(View headerView, List<TRadioCategory> categories) {
        categoryAdapter = new CategoryAdapter(getContext(), categories);
        // Two columns, laid out vertically and not reversed.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(gridLayoutManager);

        // The recycler view gets the wrapper rather than categoryAdapter, so the header view can
        // be added in front of the category rows.
        stationAdapter = new WrapperAdapter(categoryAdapter);
        mRecyclerView.setAdapter(stationAdapter);
        stationAdapter.addHeaderView(headerView);
    }

    /**
     * My stations comes first and top stations below it, each full width and as tall as its
     * content. Only the top-stations view receives the loaded data.
     */
    private View buildHeaderView(List<TRadioInfo> topStations) {
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        MyStationsView myStationsView = new MyStationsView(getContext());
        linearLayout.addView(myStationsView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TopStationsView topStationsView = new TopStationsView(getContext());
        topStationsView.updateData(topStations);
        linearLayout.addView(topStationsView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        return linearLayout;
    }
}
