package com.torlabex.download.engine.event;

/**
 * The player type changed, e.g. from EXO to VLC.
 */
public class PlayModeChangedEvent {
}
