package playback;

/**
 * A playback listener that overrides only the notices it needs.
 */
public class PlaybackStateListener implements PlaybackListener {
}
