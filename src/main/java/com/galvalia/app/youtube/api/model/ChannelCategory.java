package com.galvalia.app.youtube.api.model;

import java.io.Serializable;
import java.util.List;

/**
 * A titled group of channels, e.g. a section of the channel guide.
 */
public class ChannelCategory implements Serializable {
    public String title;
    public List<YTChannel> channelList;
}
