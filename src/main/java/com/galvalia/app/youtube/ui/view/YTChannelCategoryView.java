/*
 * Section showing a titled list of channels, at first no more than four and then all of them once
 * "see all" is tapped. updateData keeps the full list in mAllData and gives the adapter a new list
 * with the first four entries. It shows the button only when more than four exist. showAll then
 * points the adapter at the full list and hides the button. The RecyclerView and adapter are set
 * up once in the constructor with an empty list.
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

import com.galvalia.app.youtube.api.model.ChannelCategory;
import com.galvalia.app.youtube.api.model.YTChannel;
import com.mp4mp3.R;

import java.util.ArrayList;
import java.util.List;

import np.NPFog;

import unnamed.ChannelListAdapter;

public class YTChannelCategoryView extends LinearLayout {

    private TextView mTitleTV;
    private View mSeeAllBtn;
    private RecyclerView mRecyclerView;
    private ChannelListAdapter mAdapter;
    /**
     * Full list from the last accepted updateData; null until then.
     */
    private List<YTChannel> mAllData;

    public YTChannelCategoryView(Context context) {
        this(context, null);
    }

    public YTChannelCategoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.yt_channel_category_view, this);
        bindView(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        mAdapter = new ChannelListAdapter(getContext(), new ArrayList<>());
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

    public void updateData(ChannelCategory channelCategory) {
        // A null category or channel list leaves the view unchanged, including any earlier data.
        if (channelCategory != null && channelCategory.channelList != null) {
            mAllData = channelCategory.channelList;
            final int DEFAULT_COUNT = 4;
            List<YTChannel> channelList = new ArrayList<>();
            // Copies at most DEFAULT_COUNT entries: 10 channels give 4 shown with the button
            // visible; 3 give 3 shown with it hidden; exactly 4 also hides it.
            for (int i = 0; i < Math.min(DEFAULT_COUNT, mAllData.size()); i ++) {
                channelList.add(mAllData.get(i));
            }
            mTitleTV.setText(channelCategory.title);
            mAdapter.dataList = channelList;
            mAdapter.notifyDataSetChanged();
            mSeeAllBtn.setVisibility(mAllData.size() > DEFAULT_COUNT ? View.VISIBLE : View.GONE);
        }
    }
}
