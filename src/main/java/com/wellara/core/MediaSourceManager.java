package com.wellara.core;

import com.seltarex.tmdb.model.TmdbMediaSourceInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.TmdbSourceStore;

/**
 * The external media sources (folders and servers) whose music the external library shows: the
 * media library's sources (TmdbSourceStore), added through its folder picker.
 */
public class MediaSourceManager {
    private static final MediaSourceManager INSTANCE = new MediaSourceManager();

    public static MediaSourceManager getInstance() {
        return INSTANCE;
    }

    public List<Long> getMediaSourceIds() {
        List<Long> ids = new ArrayList<>();
        for (TmdbMediaSourceInfo info : TmdbSourceStore.getAll()) {
            ids.add(info.id);
        }
        return ids;
    }
}
