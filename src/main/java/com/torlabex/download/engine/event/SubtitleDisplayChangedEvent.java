package com.torlabex.download.engine.event;

/**
 * The subtitles shown changed (added, removed, shown or hidden).
 */
public class SubtitleDisplayChangedEvent {
}
