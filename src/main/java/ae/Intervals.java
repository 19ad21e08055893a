package ae;

/**
 * Periods (milliseconds) for si.ReceiverManager: a task registered with one runs on that period.
 * DEFAULT keeps a screen that polls, such as the GIF backup counts, current within a second.
 */
public final class Intervals {
    public static final Long DEFAULT = 1000L;

    private Intervals() {
    }
}
