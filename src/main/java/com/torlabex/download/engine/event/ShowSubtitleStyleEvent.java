package com.torlabex.download.engine.event;

/**
 * Asks the player to show the subtitle style panel.
 */
public class ShowSubtitleStyleEvent {
}
