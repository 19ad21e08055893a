package res;

/**
 * Strings of the search result pages.
 */
public final class StringRes {
    public static final int LOAD_FAILED = R.string.load_failed;

    private StringRes() {
    }
}
