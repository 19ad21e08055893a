/*
 * Names the layouts of the search result pages. STICKER_GRID and GIF_SEARCH_RESULT map to the same
 * layout, so a change to it affects both pages.
 */
package res;

/**
 * Layouts of the search result pages.
 */
public final class LayoutRes {
    public static final int GIF_SEARCH_RESULT = R.layout.gif_search_result_fragment;
    public static final int GIF_SEARCH_SUGGESTION = R.layout.gif_search_suggestion;
    public static final int STICKER_GRID = R.layout.gif_search_result_fragment;

    private LayoutRes() {
    }
}
