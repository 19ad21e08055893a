package com.galvalia.app.youtube.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A titled group of podcast channels of the podcast home page.
 */
public class YTMPodcastChanelGroup implements Serializable {
    public String title;
    public List<YTChannel> channelList = new ArrayList<>();
}
