package unnamed;

/**
 * The state of a search's results: 0 the load failed with nothing shown, 1 nothing was found,
 * 2 results are shown.
 */
public interface OnLoadStatusListener {
    void onLoadStatusChanged(int status);
}
