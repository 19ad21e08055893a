package unnamed;

/**
 * The player's raw events; see listener.PlayerEventListener.
 */
public interface PlayerEventListener extends listener.PlayerEventListener {
}
