package com.torlabex.download.engine.event;

/**
 * The first video frame has been drawn.
 */
public class VideoFirstFrameReadyEvent {
}
