package com.galvalia.music.cloud.event;

import com.torlabex.music.event.MusicCloudSyncingEvent;

/**
 * Posted on EventBus when a cloud library sync starts.
 */
public class CloudSyncingStartEvent extends MusicCloudSyncingEvent {
}
