package unnamed;

import playback.PlaybackListener;

/**
 * A screen that follows the player's state.
 */
public interface PlayerStateListener extends PlaybackListener {
}
