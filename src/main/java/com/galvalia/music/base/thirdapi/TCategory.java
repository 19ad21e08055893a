package com.galvalia.music.base.thirdapi;

import com.torlabex.download.engine.model.TPlaylistInfo;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * A browse category of an online catalogue with its playlists. Categories are the same when
 * their ids match.
 */
public class TCategory implements Serializable {
    public String id;
    public String title;
    public String artworkUrl;
    public List<TPlaylistInfo> contentItemList;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TCategory)) {
            return false;
        }
        return Objects.equals(id, ((TCategory) o).id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }
}
