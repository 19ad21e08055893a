package com.torlabex.download.engine.event;

/**
 * Asks the player's control cover to hide.
 */
public class HideControlCoverEvent {
}
