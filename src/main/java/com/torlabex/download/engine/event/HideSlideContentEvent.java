package com.torlabex.download.engine.event;

/**
 * Asks the player's slide-in panel to close.
 */
public class HideSlideContentEvent {
}
