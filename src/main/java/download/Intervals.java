package download;

/** Refresh periods (ms). */
public final class Intervals {
    public static final Long downloadRefreshPeriod = 1000L;

    private Intervals() {
    }
}
