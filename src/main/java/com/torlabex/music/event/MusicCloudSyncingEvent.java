package com.torlabex.music.event;

/**
 * A cloud library sync started or ended; the cloud sync posts its start and finish events as this.
 */
public class MusicCloudSyncingEvent {
    public boolean isFinished() {
        return false;
    }
}
