package data;

/** The history change broadcast under this package's name: {@link history.HistoryActions}. */
public final class HistoryEvents {
    public static final String CHANGED = history.HistoryActions.HISTORY_CHANGED;

    private HistoryEvents() {
    }
}
