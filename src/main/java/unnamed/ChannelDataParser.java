package unnamed;

import b6.ChannelVideosParser;

/**
 * The data list of a channel: its videos.
 */
public class ChannelDataParser extends ChannelVideosParser {
}
