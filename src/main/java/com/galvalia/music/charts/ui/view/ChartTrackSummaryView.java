/*
 * A card that previews a chart category's tracks in a vertical list with a title, plus a see-all
 * link that opens the full chart screen for that category. attachData supplies the category and
 * items and toggles the card's visibility. The adapter is created once in the constructor and
 * released when the view leaves the window.
 */
package com.galvalia.music.charts.ui.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvalia.music.charts.model.TChartCategory;
import com.galvalia.music.charts.model.TTrackChartInfo;
import com.galvalia.music.charts.ui.ChartsSongsActivity;
import com.google.android.gms.common.util.CollectionUtils;
import com.mp4mp3.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChartTrackAdapter;
import unnamed.SpanLayoutManager;

public class ChartTrackSummaryView extends LinearLayout {

    private TChartCategory mTChartCategory;

    private TextView mTitleTV;
    private RecyclerView mRecyclerView;
    private View mSeeAllTV;

    private ChartTrackAdapter mAdapter;

    public ChartTrackSummaryView(Context context) {
        this(context, null);
    }

    public ChartTrackSummaryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.music_chart_track_view, this);
        bindView(this);

        // The second argument gives SpanLayoutManager a span count of 2.
        LinearLayoutManager layoutManager = new SpanLayoutManager(getContext(), 2);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mAdapter = new ChartTrackAdapter(getContext(), new ArrayList<>());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void bindView(View rooView) {
        mTitleTV = rooView.findViewById(R.id.chart_title);
        mRecyclerView = rooView.findViewById(R.id.charts_songs_rv);
        mSeeAllTV = rooView.findViewById(R.id.see_all_tv);

        mSeeAllTV.setOnClickListener(v -> handleSeeAllClick(v));
    }

    private void handleSeeAllClick(View view) {
        showAll();
    }

    private void showAll() {
        Intent intent = new Intent(getContext(), ChartsSongsActivity.class);
        // The category is passed under "chartCategory". It stays null until attachData has run
        // with a non-empty list.
        intent.putExtra("chartCategory", mTChartCategory);
        getContext().startActivity(intent);
    }

    public void attachData(TChartCategory chartCategory, List<TTrackChartInfo> chartDataList) {
        // A null or empty list hides the card. Later non-empty data shows it again.
        if (CollectionUtils.isEmpty(chartDataList)) {
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);
        // The category and title are updated only for non-empty data, so an empty update keeps the
        // old category while the card is hidden.
        mTChartCategory = chartCategory;
        mTitleTV.setText(chartCategory.getTitle());
        if (mAdapter != null) {
            // The caller's list is assigned directly to the adapter's items, not copied, and a
            // full refresh follows.
            mAdapter.items = chartDataList;
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Frees the adapter's resources when the card leaves the window.
        if (mAdapter != null) mAdapter.release();
    }
}
