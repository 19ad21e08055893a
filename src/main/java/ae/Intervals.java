package ae;

/**
 * Periods (milliseconds) for si.ReceiverManager: a task registered with one runs on that period.
 */
public final class Intervals {
    public static final Long DEFAULT = 60 * 1000L;

    private Intervals() {
    }
}
