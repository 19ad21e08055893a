/*
 * Empty marker type with no fields or methods, so only its class carries meaning.
 */
package com.seltarex.tmdb.event;

public class TmdbCinemaModeChangedEvent {
}
