package com.galvalia.music.base.event;

/**
 * Posted when the scan of a media source's files ends.
 */
public class MediaScrapeFinishedEvent {
    private final long mediaSourceId;

    public MediaScrapeFinishedEvent(long mediaSourceId) {
        this.mediaSourceId = mediaSourceId;
    }

    public long getMediaSourceId() {
        return mediaSourceId;
    }
}
