package com.torlabex.download.engine.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A resolved source: the formats a page or video offers, with what the parser found about it.
 */
public class SourceInfo implements BaseSourceInfo {
    public String sourceWebsiteUrl;
    public String title;
    public String thumbnailUrl;
    /**
     * Milliseconds, 0 when unknown.
     */
    public long duration;
    public List<MediaFormat> mediaFormats = new ArrayList<>();
    /**
     * Parser-specific values, e.g. "resolution": the list of quality names a player offers.
     */
    public HashMap<String, Object> mExtraData = new HashMap<>();

    public List<MediaFormat> getAllMediaFormat() {
        return mediaFormats;
    }

    /**
     * Width over height of the best video format, 0 when no format has a size.
     */
    public float getDefaultRadio() {
        MediaFormat best = null;
        for (MediaFormat format : mediaFormats) {
            if (format.width > 0 && format.height > 0 && (best == null || format.compareTo(best) > 0)) {
                best = format;
            }
        }
        return best == null ? 0 : (float) best.width / best.height;
    }
}
