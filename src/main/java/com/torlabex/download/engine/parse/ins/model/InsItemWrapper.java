package com.torlabex.download.engine.parse.ins.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A post, story or IGTV item: its media (one, or several for an album), its owner and its counts.
 */
public class InsItemWrapper implements Serializable {
    public String id;
    public User owner;
    public long likeCount;
    public long commentCount;
    public long viewerCount;
    public List<MediaItem> mediaItemList = new ArrayList<>();

    public static class MediaItem implements Serializable {
        public String smallPosterUrl;
        public String url;
        public boolean video;
    }

    /** True when the first media is a video. */
    public boolean isVideo() {
        return !mediaItemList.isEmpty() && mediaItemList.get(0).video;
    }
}
