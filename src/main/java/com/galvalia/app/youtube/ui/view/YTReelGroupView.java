/*
 * Horizontal row of reel entries filled by updateData. The "view all" text opens
 * YTReelWebViewActivity anchored on the row's first entry. The adapter starts with an empty list,
 * and the constructor sets no visibility, so updateData decides when the row is shown.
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

import com.galvalia.app.youtube.api.model.YTReelAnchor;
import com.galvalia.app.youtube.ui.YTReelWebViewActivity;
import com.google.android.gms.common.util.CollectionUtils;
import com.mp4mp3.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import np.NPFog;

import unnamed.ReelGroupAdapter;

public class YTReelGroupView extends LinearLayout {

    private RecyclerView mRecyclerView;
    private View mViewAllTV;

    private ReelGroupAdapter mAdapter;

    public YTReelGroupView(Context context) {
        this(context, null);
    }

    public YTReelGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(NPFog.d(2114790893), this, true);
        bindView(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);

        ReelGroupAdapter adapter = new ReelGroupAdapter();
        adapter.context = getContext();
        adapter.items = new ArrayList<>();
        mAdapter = adapter;
        mRecyclerView.setAdapter(mAdapter);
    }

    private void bindView(View rootView) {
        mRecyclerView = rootView.findViewById(R.id.recycler_view);
        mViewAllTV = rootView.findViewById(R.id.view_all_tv);
        mViewAllTV.setOnClickListener(this::handleClick);
    }

    private void handleClick(View view) {
        onViewAllClicked();
    }

    private void onViewAllClicked() {
        // With no entries there is nothing to pass as the anchor, so the tap does nothing.
        if (mAdapter.items.isEmpty()) {
            return;
        }
        Intent intent = new Intent(getContext(), YTReelWebViewActivity.class);
        // The first adapter entry goes to the activity as the "anchor" extra, so the viewer starts
        // from the row's first item.
        intent.putExtra("anchor", (Serializable) mAdapter.items.get(0));
        getContext().startActivity(intent);
    }

    public void updateData(List<YTReelAnchor> reelAnchors) {
        // Null or empty input hides the row and leaves the previous adapter items in place.
        if (CollectionUtils.isEmpty(reelAnchors)) {
            setVisibility(GONE);
            return;
        }
        // The caller's list is stored by reference and the whole adapter is redrawn.
        mAdapter.items = reelAnchors;
        mAdapter.notifyDataSetChanged();
        setVisibility(VISIBLE);
    }
}
