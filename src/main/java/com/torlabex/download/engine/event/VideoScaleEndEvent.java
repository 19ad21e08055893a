package com.torlabex.download.engine.event;

/**
 * A pinch zoom of the video ended.
 */
public class VideoScaleEndEvent {
}
