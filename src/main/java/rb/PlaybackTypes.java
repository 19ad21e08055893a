package rb;

import com.torlabex.download.engine.player.IPlayerDelegate;

/**
 * The player's type names as the player page writes them.
 */
public final class PlaybackTypes {
    private PlaybackTypes() {
    }

    /** The player's view modes. */
    public static final class PlayMode {
        public static final IPlayerDelegate.PlayMode NORMAL = IPlayerDelegate.PlayMode.NORMAL;

        private PlayMode() {
        }
    }
}
