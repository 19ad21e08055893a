package unnamed;

/**
 * The position and duration (ms) of what the player plays.
 */
public interface PlaybackInfo {
    int getDuration();

    int getCurrentPosition();
}
