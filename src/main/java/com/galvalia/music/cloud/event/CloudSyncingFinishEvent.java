package com.galvalia.music.cloud.event;

import com.torlabex.music.event.MusicCloudSyncingEvent;

/**
 * Posted on EventBus when a cloud library sync ends, with whether it succeeded.
 */
public class CloudSyncingFinishEvent extends MusicCloudSyncingEvent {
    public final boolean success;

    public CloudSyncingFinishEvent(boolean success) {
        this.success = success;
    }

    @Override
    public boolean isFinished() {
        return true;
    }
}
