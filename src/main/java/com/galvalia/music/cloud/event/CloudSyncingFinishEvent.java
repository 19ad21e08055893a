package com.galvalia.music.cloud.event;

/**
 * Posted on EventBus when a cloud library sync ends, with whether it succeeded.
 */
public class CloudSyncingFinishEvent {
    public final boolean success;

    public CloudSyncingFinishEvent(boolean success) {
        this.success = success;
    }
}
