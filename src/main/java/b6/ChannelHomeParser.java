package b6;

/**
 * The home tab of a channel, read like its page.
 */
public class ChannelHomeParser extends ChannelParser {
}
