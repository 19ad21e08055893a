/*
 * Horizontal strip of genre categories with a "see all" control that opens ChartsGenreListActivity
 * with the whole genre list. The constructor inflates the layout, binds the views and attaches an
 * adapter that starts with an empty list. attachData hides the view for null or empty input;
 * otherwise it stores the list and gives the same list object to the adapter. The chartCategory
 * argument is not used.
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
import com.galvalia.music.charts.model.TGenreCategory;
import com.galvalia.music.charts.ui.ChartsGenreListActivity;
import com.google.android.gms.common.util.CollectionUtils;
import com.mp4mp3.R;

import java.util.ArrayList;
import java.util.List;

import np.NPFog;

import unnamed.GenreChartAdapter;

public class ChartGenreSummaryView extends LinearLayout {

    private RecyclerView mRecyclerView;
    private View mSeeAllTV;

    private GenreChartAdapter mAdapter;

    /**
     * List from the last non-empty attachData call; showAll sends it under the "data" extra, and
     * it is null before any such call.
     */
    private List<TGenreCategory> mGenreCategoryList;

    public ChartGenreSummaryView(Context context) {
        this(context, null);
    }

    public ChartGenreSummaryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.music_chart_genre_view, this);
        bindView(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        GenreChartAdapter adapter = new GenreChartAdapter();
        adapter.mContext = getContext();
        adapter.mDataList = new ArrayList<>();
        mAdapter = adapter;
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void bindView(View parentView) {
        mRecyclerView = parentView.findViewById(NPFog.d(2114462593));
        mSeeAllTV = parentView.findViewById(NPFog.d(2114463282));
        mSeeAllTV.setOnClickListener(this::onSeeAllClick);
    }

    private void onSeeAllClick(View v) {
        showAll();
    }

    private void showAll() {
        Intent intent = new Intent(getContext(), ChartsGenreListActivity.class);
        // The cast to ArrayList selects the Serializable putExtra overload, since List itself is
        // not Serializable, so the list given to attachData has to be an ArrayList at run time.
        intent.putExtra("data", (ArrayList<TGenreCategory>) mGenreCategoryList);
        getContext().startActivity(intent);
    }

    public void attachData(TChartCategory chartCategory, List<TGenreCategory> genreCategoryList) {
        // A null or empty list hides the view and keeps both the stored list and the adapter rows
        // from before.
        if (CollectionUtils.isEmpty(genreCategoryList)) {
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);
        this.mGenreCategoryList = genreCategoryList;
        // The adapter and mGenreCategoryList hold the same list object, so "see all" sends exactly
        // the rows being shown.
        mAdapter.mDataList = genreCategoryList;
        mAdapter.notifyDataSetChanged();
    }

}
