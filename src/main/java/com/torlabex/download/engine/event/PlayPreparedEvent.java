package com.torlabex.download.engine.event;

/**
 * The player has prepared the current item.
 */
public class PlayPreparedEvent {
}
