package unnamed;

import playback.PlaybackListener;

/**
 * Play, pause and stop notices of the player.
 */
public interface PlayStatusChangedListener extends PlaybackListener {
}
