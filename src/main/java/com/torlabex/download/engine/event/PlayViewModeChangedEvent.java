package com.torlabex.download.engine.event;

/**
 * The player moved to another view mode (normal, float, music...).
 */
public class PlayViewModeChangedEvent {
}
