/*
 * Shows a vertical list of album chart entries with a "see all" control that opens
 * ChartsAlbumsActivity for the current chart category. The constructor inflates the layout, binds
 * the views and attaches an adapter that starts with an empty list. attachData then either hides
 * the whole view when there is nothing to show, or stores the category and swaps the real list
 * into the adapter. The category is written only by attachData and read only by showAll, so a "see
 * all" tap before a non-empty attachData sends a null category.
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

import com.galvalia.music.charts.model.TAlbumChartInfo;
import com.galvalia.music.charts.model.TChartCategory;
import com.galvalia.music.charts.ui.ChartsAlbumsActivity;
import com.google.android.gms.common.util.CollectionUtils;
import com.mp4mp3.R;

import java.util.ArrayList;
import java.util.List;

import np.NPFog;

import unnamed.AlbumChartAdapter;
import unnamed.CustomLinearLayoutManager;

public class ChartAlbumSummaryView extends LinearLayout {

    private RecyclerView mRecyclerView;
    private AlbumChartAdapter mAdapter;

    private View mSeeAllTV;

    private TChartCategory mTChartCategory;

    public ChartAlbumSummaryView(Context context) {
        this(context, null);
    }

    public ChartAlbumSummaryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.music_chart_album_view, this);
        bindView(this);


        // Both the adapter and the RecyclerView are set up once here with an empty list, so the
        // view can be laid out before any data arrives.
        LinearLayoutManager layoutManager = new CustomLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        List<TAlbumChartInfo> list = new ArrayList<>();
        mAdapter = new AlbumChartAdapter(getContext(), list);

        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void bindView(View parentView) {
        // The lookups must follow the inflate call in the constructor, because the child views
        // exist only after inflation.
        mRecyclerView = parentView.findViewById(NPFog.d(2114461728));
        mSeeAllTV = parentView.findViewById(NPFog.d(2114463282));
        mSeeAllTV.setOnClickListener(this::onSeeAllClick);
    }

    private void onSeeAllClick(View v) {
        showAll();
    }

    private void showAll() {
        Intent intent = new Intent(getContext(), ChartsAlbumsActivity.class);
        // Sends whatever category attachData last stored, which is null until the first non-empty
        // call.
        intent.putExtra("chartCategory", mTChartCategory);
        getContext().startActivity(intent);
    }

    public void attachData(TChartCategory chartCategory, List<TAlbumChartInfo> albumChartInfoList) {
        // CollectionUtils.isEmpty treats null and an empty list alike, so both hide the view; the
        // adapter rows and the stored category keep their earlier values.
        if (CollectionUtils.isEmpty(albumChartInfoList)) {
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);
        this.mTChartCategory = chartCategory;
        // The adapter takes the caller's list object itself, not a copy, so later changes the
        // caller makes to that list appear after the next rebind.
        mAdapter.mDataList = albumChartInfoList;
        mAdapter.notifyDataSetChanged();
    }

}
