package com.seltarex.tmdb.model;

import com.torlabex.download.engine.db.MusicItemInfo;

import java.io.Serializable;

/**
 * A library file handed to the match screen: its title and path.
 */
public class TmdbFileSourceItemInfo implements Serializable {
    public String title;
    public String filePath;

    public TmdbFileSourceItemInfo(MusicItemInfo item) {
        title = item.title;
        filePath = item.getLocalFilePath();
    }
}
