package unnamed;

/**
 * Set when the video screen closes while video plays, so playback goes on without it.
 */
public final class PlaybackFlags {
    public static volatile boolean keepPlaying;

    private PlaybackFlags() {
    }
}
