package com.torlabex.download.engine.model;

import java.io.Serializable;

/**
 * One playable or downloadable format of a source. Formats order by quality, then by size.
 */
public class MediaFormat implements Serializable, Comparable<MediaFormat> {
    public String url;
    public Resolution resolution = Resolution.UNKNOWN;
    /**
     * File extension without the dot, e.g. "mp4", "webm", "m4a".
     */
    public String ext;
    public long size;
    public int width;
    public int height;
    public boolean onlyAudio;
    /**
     * Where the format is saved once downloaded.
     */
    public String localFilePath;

    public boolean isOnlyAudio() {
        return onlyAudio || (resolution != null && resolution.isAudioFormat());
    }

    @Override
    public int compareTo(MediaFormat o) {
        int a = resolution == null ? -1 : resolution.getIntValue();
        int b = o.resolution == null ? -1 : o.resolution.getIntValue();
        if (a != b) {
            return Integer.compare(a, b);
        }
        return Long.compare(size, o.size);
    }
}
