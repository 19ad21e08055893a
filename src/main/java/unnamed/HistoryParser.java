package unnamed;

import b6.VideosFeedParser;

/**
 * The watch history: a feed of videos.
 */
public class HistoryParser extends VideosFeedParser {
}
