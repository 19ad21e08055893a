package unnamed;

import playback.PlayNavigationListener;
import playback.PlaybackListener;

/**
 * Playback, status and queue-move notices of the player.
 */
public interface PlayStatusListener extends PlaybackListener, PlayNavigationListener {
}
