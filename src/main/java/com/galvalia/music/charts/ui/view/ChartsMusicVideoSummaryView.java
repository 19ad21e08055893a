/*
 * A horizontal strip previewing a chart category's music videos, with a see-all link that opens
 * the full chart screen for that category. attachData supplies the items and category and toggles
 * the strip's visibility. Unlike the track card, this view does not release its adapter when it is
 * detached.
 */
package com.galvalia.music.charts.ui.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvalia.music.charts.model.TChartCategory;
import com.galvalia.music.charts.model.TTrackChartInfo;
import com.galvalia.music.charts.ui.ChartsSongsActivity;
import com.google.android.gms.common.util.CollectionUtils;
import com.mp4mp3.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChartVideoAdapter;

public class ChartsMusicVideoSummaryView extends LinearLayout {

    private TChartCategory mChartCategory;

    private RecyclerView mRecyclerView;
    private View mSeeAllTV;

    private ChartVideoAdapter mAdapter;

    public ChartsMusicVideoSummaryView(Context context) {
        this(context, null);
    }

    public ChartsMusicVideoSummaryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.music_charts_videos_summary_view, this);
        bindView(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mAdapter = new ChartVideoAdapter(getContext(), new ArrayList<>());
        // Every item the adapter shows carries the localized music-videos label.
        mAdapter.label = context.getString(R.string.music_videos);

        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void bindView(View rootView) {
        mRecyclerView = rootView.findViewById(R.id.charts_videos_rv);
        mSeeAllTV = rootView.findViewById(R.id.see_all_tv);

        mSeeAllTV.setOnClickListener(v -> handleSeeAllClick(v));
    }

    private void handleSeeAllClick(View view) {
        showAll();
    }

    private void showAll() {
        Intent intent = new Intent(getContext(), ChartsSongsActivity.class);
        // mChartCategory is null until attachData has run with a non-empty list.
        intent.putExtra("chartCategory", mChartCategory);
        getContext().startActivity(intent);
    }

    public void attachData(TChartCategory chartCategory, List<TTrackChartInfo> chartDataInfos) {
        // A null or empty list hides the strip. Later non-empty data shows it again.
        if (CollectionUtils.isEmpty(chartDataInfos)) {
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);
        // The category changes only for non-empty data, so an empty update keeps the old category
        // while the strip is hidden.
        mChartCategory = chartCategory;
        // No null check is needed because the constructor always creates the adapter. The caller's
        // list is assigned directly, and a full refresh follows.
        mAdapter.items = chartDataInfos;
        mAdapter.notifyDataSetChanged();
    }
}
