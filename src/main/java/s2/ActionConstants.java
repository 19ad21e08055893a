package s2;

/** Markers of the music library. */
public final class ActionConstants {
    /** The genre of library songs that have none. */
    public static final String UNKNOWN_GENRE = "<unknown>";

    private ActionConstants() {
    }
}
