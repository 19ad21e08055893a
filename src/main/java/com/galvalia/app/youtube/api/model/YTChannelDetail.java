package com.galvalia.app.youtube.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A channel's page: its header and its sections of videos and playlists.
 */
public class YTChannelDetail implements Serializable {
    public YTChannel channel;
    public List<FeatureCategory> categories = new ArrayList<>();

    /**
     * A titled section of the page; it holds videos or playlists.
     */
    public static class FeatureCategory implements Serializable {
        public String title;
        public List<YTItem> ytItemList = new ArrayList<>();
        public List<YTPlaylist> ytPlaylistList = new ArrayList<>();
    }
}
