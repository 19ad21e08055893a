package history;

/** Local broadcast sent when the history or the bookmarks change. */
public final class HistoryActions {
    public static final String HISTORY_CHANGED = "com.torlabex.action.history.changed";

    private HistoryActions() {
    }
}
