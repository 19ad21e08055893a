package com.torlabex.download.engine.model;

import java.io.Serializable;

/**
 * Anything the player can report progress for: a library item or a resolved source.
 */
public interface BaseSourceInfo extends Serializable {
}
