package com.galvalia.music.base.ui;

import com.torlabex.download.engine.model.TSongInfo;

import java.util.ArrayList;
import java.util.List;

import model.SearchResultCache;

/**
 * Top tab of the search results: the best songs, then the best videos, of the shared online
 * search response.
 */
public class MSTopFragment extends MSVideoFragment {
    private static final int TOP_COUNT = 5;

    @Override
    protected List<TSongInfo> pick(SearchResultCache resp) {
        List<TSongInfo> top = new ArrayList<>(resp.songs.subList(0, Math.min(TOP_COUNT, resp.songs.size())));
        top.addAll(resp.videos.subList(0, Math.min(TOP_COUNT, resp.videos.size())));
        return top;
    }
}
