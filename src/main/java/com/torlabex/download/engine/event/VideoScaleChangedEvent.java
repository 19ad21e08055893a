package com.torlabex.download.engine.event;

/**
 * The video scale changed.
 */
public class VideoScaleChangedEvent {
}
