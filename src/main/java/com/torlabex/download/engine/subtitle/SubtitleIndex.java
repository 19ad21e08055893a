package com.torlabex.download.engine.subtitle;

/**
 * The two subtitle tracks the player can show at once.
 */
public enum SubtitleIndex {
    SUB1,
    SUB2
}
