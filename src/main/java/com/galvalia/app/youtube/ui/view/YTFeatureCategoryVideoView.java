/*
 * Shows a titled section of videos in a vertical list that starts with at most four entries and
 * can expand to the full list. updateData keeps the category's full list in mAllData, gives the
 * adapter a new list holding only the first items, and shows the see-all button only when more
 * remain. showAll then gives the adapter that full list itself and hides the button. The adapter
 * is created once in the constructor with an empty list and is refilled only through its items
 * field, each time followed by notifyDataSetChanged.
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
import com.galvalia.app.youtube.api.model.YTItem;
import com.mp4mp3.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.VideoListAdapter;

public class YTFeatureCategoryVideoView extends LinearLayout {

    private TextView mTitleTV;
    private View mSeeAllBtn;
    private RecyclerView mRecyclerView;
    private VideoListAdapter mAdapter;

    /**
     * Full item list of the last category passed to updateData; showAll hands this same list
     * object to the adapter, not a copy.
     */
    private List<YTItem> mAllData;

    public YTFeatureCategoryVideoView(Context context) {
        this(context, null);
    }

    public YTFeatureCategoryVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.yt_feature_videos_view, this);
        bindView(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new VideoListAdapter(getContext(), new ArrayList<>());
        mRecyclerView.setAdapter(mAdapter);
    }

    private void bindView(View view) {
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mTitleTV = view.findViewById(R.id.title_tv);
        mSeeAllBtn = view.findViewById(R.id.see_all_btn);
        mSeeAllBtn.setOnClickListener(v -> showAll());
    }

    private void showAll() {
        mAdapter.items = mAllData;
        mAdapter.notifyDataSetChanged();
        mSeeAllBtn.setVisibility(GONE);
    }

    public void updateData(YTChannelDetail.FeatureCategory category) {
        mAllData = category.ytItemList;
        List<YTItem> items = new ArrayList<>();
        // Copies the first min(4, size) items: a category of 10 items shows 4 with see-all
        // visible, one of 3 items shows all 3 with the button hidden.
        for (int i = 0; i < Math.min(4, mAllData.size()); i++) {
            items.add(mAllData.get(i));
        }

        mTitleTV.setText(category.title);
        mAdapter.items = items;
        mAdapter.notifyDataSetChanged();
        mSeeAllBtn.setVisibility(mAllData.size() > 4 ? VISIBLE : GONE);
    }
}
