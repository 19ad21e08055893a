/*
 * Horizontal strip of recently watched videos that stays hidden until updateData receives a
 * non-empty list. The constructor wires a horizontal RecyclerView to a RecentVideosAdapter seeded
 * with an empty list. Tapping the title group opens YTHistoryActivity.
 */
package com.galvalia.app.youtube.ui.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvalia.app.youtube.api.model.YTItem;
import com.galvalia.app.youtube.ui.YTHistoryActivity;
import com.google.android.gms.common.util.CollectionUtils;
import com.mp4mp3.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.RecentVideosAdapter;

public class YTRecentVideosView extends LinearLayout {

    private RecyclerView mRecyclerView;
    private View mSeeAllVG;

    private RecentVideosAdapter mAdapter;

    public YTRecentVideosView(Context context) {
        this(context, null);
    }

    public YTRecentVideosView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.yt_recent_videos_view, this);
        bindView(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);

        RecentVideosAdapter adapter = new RecentVideosAdapter();
        adapter.context = getContext();
        adapter.items = new ArrayList<>();
        mAdapter = adapter;
        mRecyclerView.setAdapter(mAdapter);

        // The view is hidden from the start so an empty strip never shows before the first data
        // arrives.
        setVisibility(GONE);
    }

    private void bindView(View rootView) {
        mRecyclerView = rootView.findViewById(R.id.recycler_view);
        mSeeAllVG = rootView.findViewById(R.id.title_vg);
        mSeeAllVG.setOnClickListener(this::handleClick);
    }

    private void handleClick(View view) {
        showAll();
    }

    private void showAll() {
        Intent intent = new Intent(getContext(), YTHistoryActivity.class);
        getContext().startActivity(intent);
    }

    public void updateData(List<YTItem> ytItems) {
        // Null or empty input hides the whole view instead of showing an empty row, and the
        // adapter keeps its previous items.
        if (CollectionUtils.isEmpty(ytItems)) {
            setVisibility(GONE);
            return;
        }
        // The caller's list is stored by reference, so later changes to that list reach the
        // adapter at the next refresh.
        mAdapter.items = ytItems;
        mAdapter.notifyDataSetChanged();
        setVisibility(VISIBLE);
    }
}
