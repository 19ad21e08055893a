/*
 * Supplies BaseFileListFragment with video rows. queryItems reads one page using the inherited
 * sortType, page and page size, and createHeaderView adds no header.
 */
package com.torlabex.music.ui.song;

import android.os.Bundle;
import android.view.View;

import com.torlabex.download.engine.db.MusicItemInfo;

import java.util.List;

import gb.MusicDbHelper;
import rb.PlayHelper;
import re.AppContext;

/**
 * The library videos (media_type 0), newest first, page by page. A tap plays the video within
 * all the library videos.
 */
public class LibVideoFragment extends BaseFileListFragment {
    private static final String SELECTION = "media_type=" + MusicItemInfo.MEDIA_TYPE_VIDEO;

    @Override
    protected List<MusicItemInfo> queryItems(Bundle arguments) {
        return MusicDbHelper.queryMusicItems(AppContext.getContext(), SELECTION, sortType, page, getPageSize());
    }

    @Override
    protected View createHeaderView() {
        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The play queue comes from a fresh query with the same video selection, not from the
        // adapter's loaded pages.
        adapter.setOnItemClickListener((index, item) ->
                PlayHelper.play(getContext(), item, () -> MusicDbHelper.queryMusicList(getContext(), SELECTION, null)));
    }
}
