package com.torlabex.download.engine.event;

/**
 * A pinch zoom of the video began.
 */
public class VideoScaleBeginEvent {
}
