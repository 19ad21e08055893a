package unnamed;

import b6.ChannelParser;

/**
 * A channel's page; see ChannelParser.
 */
public class ChannelDetailParser extends ChannelParser {
}
