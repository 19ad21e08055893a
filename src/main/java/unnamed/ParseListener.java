package unnamed;

/**
 * Source resolving notices of the player; see playback.PlayParseListener.
 */
public interface ParseListener extends playback.PlayParseListener {
}
