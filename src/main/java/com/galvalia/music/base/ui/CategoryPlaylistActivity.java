/*
 * Shows the playlists of one category, passed as a serialized TCategory under "tCategory", in a
 * two-column vertical grid. Any playlist whose thirdId equals ActionConstants.EXCLUDED_THIRD_ID is
 * left out.
 */
package com.galvalia.music.base.ui;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.PlaylistAdapter;

import base.BaseActivity;

import butterknife.BindView;

import com.galvalia.music.base.thirdapi.TCategory;
import com.torlabex.download.engine.model.TPlaylistInfo;

import constants.ActionConstants;

import java.util.ArrayList;
import java.util.List;

import res.LayoutIds;

public class CategoryPlaylistActivity extends BaseActivity {
    @BindView
    protected RecyclerView mRecyclerView;
    private PlaylistAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityCategoryPlaylist);

        TCategory category = (TCategory) getIntent().getSerializableExtra("tCategory");
        // Without a category there is nothing to show, so the screen closes at once; the return
        // keeps the code below from dereferencing null.
        if (category == null) {
            finish();
            return;
        }

        setToolbarTitle(category.title);

        List<TPlaylistInfo> playlists = new ArrayList<>();
        for (TPlaylistInfo pl : category.contentItemList) {
            // Calling equals on the constant keeps playlists with a null thirdId rather than
            // throwing. For example, three items with one excluded id give a two-item grid.
            if (ActionConstants.EXCLUDED_THIRD_ID.equals(pl.thirdId)) {
                continue;
            }
            playlists.add(pl);
        }

        GridLayoutManager lm = new GridLayoutManager(getActivityContext(), 2, GridLayoutManager.VERTICAL, false);
        adapter = new PlaylistAdapter(getActivityContext(), playlists);
        mRecyclerView.setLayoutManager(lm);
        mRecyclerView.setAdapter(adapter);
    }
}
