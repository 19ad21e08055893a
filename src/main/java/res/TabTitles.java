package res;

/**
 * Tab titles of the sticker home.
 */
public final class TabTitles {
    public static final int TAB_TITLES = R.array.sticker_tab_titles;

    private TabTitles() {
    }
}
