package com.galvalia.music.base.event;

/**
 * Posted when the scan of a media source's files starts.
 */
public class MediaScrapeStartEvent {
    private final long mediaSourceId;

    public MediaScrapeStartEvent(long mediaSourceId) {
        this.mediaSourceId = mediaSourceId;
    }

    public long getMediaSourceId() {
        return mediaSourceId;
    }
}
