package com.torlabex.download.engine.event;

import com.torlabex.download.engine.db.MusicItemInfo;
import com.torlabex.download.engine.subtitle.SubtitleIndex;

/**
 * Asks for a subtitle's adjusted timing (ms) to be saved for the item.
 */
public class SaveSubtitleEvent {
    public MusicItemInfo musicItemInfo;
    public SubtitleIndex subtitleIndex;
    public long adjustedTime;
}
