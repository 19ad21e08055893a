/*
 * Horizontal strip of artist chart entries under a title, with a "see all" control that opens
 * ArtistChartActivity for the stored category. The constructor inflates the layout, binds the
 * views and attaches an adapter whose list starts empty. attachData either hides the view for a
 * null or empty list, or stores the category, hands the list to the adapter, refreshes it and sets
 * the title from the category. showAll reads the category stored by attachData, which is null
 * until the first non-empty call.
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

import com.galvalia.music.charts.model.TArtistChartInfo;
import com.galvalia.music.charts.model.TChartCategory;
import com.galvalia.music.charts.ui.ArtistChartActivity;
import com.google.android.gms.common.util.CollectionUtils;
import com.mp4mp3.R;

import java.util.ArrayList;
import java.util.List;

import np.NPFog;

import unnamed.ArtistChartAdapter;

public class ChartArtistSummaryView extends LinearLayout {

    private RecyclerView mRecyclerView;
    private TextView mTitleTV;
    private View mSeeAllTV;
    private TChartCategory mTChartCategory;
    private ArtistChartAdapter mAdapter;

    public ChartArtistSummaryView(Context context) {
        this(context, null);
    }

    public ChartArtistSummaryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.music_chart_artist_summary_view, this);
        bindView(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        List<TArtistChartInfo> list = new ArrayList<>();
        // The adapter's context and list are assigned as fields rather than passed to a
        // constructor, and both are set before the adapter is attached to the RecyclerView.
        ArtistChartAdapter adapter = new ArtistChartAdapter();
        adapter.mContext = getContext();
        adapter.mDataList = list;
        mAdapter = adapter;
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void bindView(View parentView) {
        mRecyclerView = parentView.findViewById(NPFog.d(2114461723));
        mTitleTV = parentView.findViewById(NPFog.d(2114463505));
        mSeeAllTV = parentView.findViewById(NPFog.d(2114463282));

        mSeeAllTV.setOnClickListener(this::onSeeAllClick);
    }

    private void onSeeAllClick(View v) {
        showAll();
    }

    private void showAll() {
        Intent intent = new Intent(getContext(), ArtistChartActivity.class);
        // Sends the category from the last non-empty attachData call, or null if there has been
        // none.
        intent.putExtra("chartCategory", mTChartCategory);
        getContext().startActivity(intent);
    }

    public void attachData(TChartCategory chartCategory, List<TArtistChartInfo> list) {
        // A null or empty list returns before the category, adapter or title are touched, so they
        // keep their earlier values.
        if (CollectionUtils.isEmpty(list)) {
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);
        this.mTChartCategory = chartCategory;
        // The adapter shares the caller's list object rather than copying it.
        mAdapter.mDataList = list;
        mAdapter.notifyDataSetChanged();
        // chartCategory must be non-null whenever the list is non-empty, because its title is read
        // here right after it is stored.
        mTitleTV.setText(mTChartCategory.getTitle());
    }
}
