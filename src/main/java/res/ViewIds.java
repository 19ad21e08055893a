package res;

/**
 * View ids of the search result pages.
 */
public final class ViewIds {
    public static final int PROGRESS_BAR = R.id.progressBarVG;
    public static final int RECYCLER_VIEW = R.id.recyclerView;
    public static final int SUGGESTION_VIEW = R.id.suggestionView;

    private ViewIds() {
    }
}
