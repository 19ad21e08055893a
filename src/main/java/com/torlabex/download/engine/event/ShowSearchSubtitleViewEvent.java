package com.torlabex.download.engine.event;

/**
 * Asks the player to show the subtitle search panel.
 */
public class ShowSearchSubtitleViewEvent {
}
