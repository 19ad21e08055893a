package feedback;

/**
 * Posted when a song ends on the player page; autoPlay tells whether the next one follows.
 */
public class PlaybackEvent {
    public final boolean autoPlay;

    public PlaybackEvent(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }
}
