package com.torlabex.download.engine.event;

/**
 * The subtitle style switch changed.
 */
public class SubtitleStyleChangedEvent {
}
