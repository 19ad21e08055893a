package com.galvalia.music.cloud.event;

/**
 * Posted on EventBus when a cloud library sync starts.
 */
public class CloudSyncingStartEvent {
}
