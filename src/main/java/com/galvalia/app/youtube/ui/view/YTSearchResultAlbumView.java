/*
 * Search result section with a horizontal row of playlists above a featured channel card. It
 * starts hidden. updateData shows it only when there are playlists, puts them in the
 * SearchAlbumAdapter and then passes the featured channel to the embedded
 * YTSearchFeatureChannelView.
 */
package com.galvalia.app.youtube.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvalia.app.youtube.api.model.YTPlaylist;
import com.galvalia.app.youtube.api.model.YTSearchFeatureChannel;
import com.google.android.gms.common.util.CollectionUtils;
import com.mp4mp3.R;

import java.util.ArrayList;
import java.util.List;

import np.NPFog;

import unnamed.SearchAlbumAdapter;

public class YTSearchResultAlbumView extends LinearLayout {

    private RecyclerView mRecyclerView;
    private YTSearchFeatureChannelView mSearchFeatureChannelView;

    private SearchAlbumAdapter mAdapter;

    public YTSearchResultAlbumView(Context context) {
        this(context, null);
    }

    public YTSearchResultAlbumView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(NPFog.d(2114790888), this, true);
        bindView(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);

        SearchAlbumAdapter adapter = new SearchAlbumAdapter();
        adapter.context = getContext();
        adapter.items = new ArrayList<>();
        mAdapter = adapter;
        mRecyclerView.setAdapter(mAdapter);

        setVisibility(GONE);
    }

    private void bindView(View rootView) {
        mRecyclerView = rootView.findViewById(R.id.recycler_view);
        mSearchFeatureChannelView = rootView.findViewById(R.id.channel_view);
    }

    public void updateData(List<YTPlaylist> playlists, YTSearchFeatureChannel featureChannel) {
        // Without playlists the whole section, channel card included, is hidden, and the featured
        // channel is not passed on.
        if (CollectionUtils.isEmpty(playlists)) {
            setVisibility(GONE);
            return;
        }
        // The playlist list is stored by reference and the whole adapter is redrawn.
        mAdapter.items = playlists;
        mAdapter.notifyDataSetChanged();
        setVisibility(VISIBLE);

        // The card decides its own visibility: a null channel, or one without ytChannel, leaves it
        // unchanged, so on a first load it stays hidden.
        mSearchFeatureChannelView.update(featureChannel);
    }
}
