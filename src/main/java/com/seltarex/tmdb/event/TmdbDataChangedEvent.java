package com.seltarex.tmdb.event;

/**
 * Posted after the media source store changed; id 0 means any source.
 */
public class TmdbDataChangedEvent {
    private final long mediaSourceId;

    public TmdbDataChangedEvent(long mediaSourceId) {
        this.mediaSourceId = mediaSourceId;
    }

    public long getMediaSourceId() {
        return mediaSourceId;
    }
}
