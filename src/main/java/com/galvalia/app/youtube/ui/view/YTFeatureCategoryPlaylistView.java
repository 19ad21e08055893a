/*
 * Section showing a titled list of playlists from a channel's featured category, at first no more
 * than four and then all once "see all" is tapped. updateData keeps the full list in mAllData and
 * gives the adapter a new list with the first four entries. It shows the button only when more
 * than four exist. showAll points the adapter at the full list and hides the button.
 */
package com.galvalia.app.youtube.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvalia.app.youtube.api.model.YTChannelDetail;
import com.galvalia.app.youtube.api.model.YTPlaylist;
import com.mp4mp3.R;

import java.util.ArrayList;
import java.util.List;

import np.NPFog;

import unnamed.PlaylistAdapter;

public class YTFeatureCategoryPlaylistView extends LinearLayout {

    private RecyclerView mRecyclerView;
    private View mSeeAllBtn;
    private TextView mTitleTV;
    private PlaylistAdapter mAdapter;
    private List<YTPlaylist> mAllData;

    public YTFeatureCategoryPlaylistView(Context context) {
        this(context, null);
    }

    public YTFeatureCategoryPlaylistView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.yt_feature_playlist_view, this);
        bindView(this);

        LinearLayoutManager fileLayoutManager = new LinearLayoutManager(getContext());
        fileLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(fileLayoutManager);
        // The adapter starts with an empty list, so the section shows no rows until updateData
        // runs.
        PlaylistAdapter adapter = new PlaylistAdapter();
        adapter.context = getContext();
        adapter.dataList = new ArrayList<>();
        mAdapter = adapter;
        mRecyclerView.setAdapter(mAdapter);
    }

    private void bindView(View contentView) {
        mRecyclerView = contentView.findViewById(NPFog.d(2114463408));
        mTitleTV = contentView.findViewById(NPFog.d(2114463505));
        mSeeAllBtn = contentView.findViewById(NPFog.d(2114463283));
        mSeeAllBtn.setOnClickListener(v -> {
            showAll();
        });
    }

    private void showAll() {
        // The adapter gets the same list object as mAllData, not a copy.
        mAdapter.dataList = mAllData;
        mAdapter.notifyDataSetChanged();
        mSeeAllBtn.setVisibility(View.GONE);
    }

    public void updateData(YTChannelDetail.FeatureCategory featureCategory) {
        // featureCategory and its ytPlaylistList must be non-null, since both are read without
        // checks.
        mAllData = featureCategory.ytPlaylistList;
        final int DEFAULT_COUNT = 4;
        List<YTPlaylist> playlists = new ArrayList<>();
        // Example: 6 playlists show 4 with the button visible; 4 or fewer show all of them with
        // the button hidden.
        for (int i = 0; i < Math.min(DEFAULT_COUNT, mAllData.size()); i ++) {
            playlists.add(mAllData.get(i));
        }
        mTitleTV.setText(featureCategory.title);
        mAdapter.dataList = playlists;
        mAdapter.notifyDataSetChanged();
        mSeeAllBtn.setVisibility(mAllData.size() > DEFAULT_COUNT ? View.VISIBLE : View.GONE);
    }
}
