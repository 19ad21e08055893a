package com.torlabex.download.engine.db;

import java.io.Serializable;

/**
 * A subtitle file linked to a media item: a row of the subtitle table.
 */
public class SubtitleInfo implements Serializable {
    public int id;
    /**
     * The item key, its size as a string.
     */
    public String mediaItemId;
    public int mediaSourceId;
    public String src;
    public String format;
    public boolean isImage;
    public boolean visible;
    /**
     * Shift of the subtitle timing in ms.
     */
    public long timeDelay;

    @Override
    public String toString() {
        return "SubtitleInfo{" + id + ", " + src + ", visible=" + visible + ", delay=" + timeDelay + "}";
    }
}
