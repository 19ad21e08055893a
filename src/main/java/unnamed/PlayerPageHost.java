package unnamed;

/**
 * A screen that hosts the player.
 */
public interface PlayerPageHost {
}
