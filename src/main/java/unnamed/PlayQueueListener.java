package unnamed;

import playback.PlayNavigationListener;

/**
 * A screen that follows the player's moves through the queue.
 */
public interface PlayQueueListener extends PlayNavigationListener {
}
