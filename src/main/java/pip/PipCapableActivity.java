package pip;

/**
 * A screen whose picture-in-picture actions follow the player.
 */
public interface PipCapableActivity {
}
