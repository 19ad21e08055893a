package com.torlabex.download.engine.event;

/**
 * Asks the player to show the add-subtitle panel.
 */
public class ShowAddSubtitleViewEvent {
}
