package unnamed;

/**
 * Hears how a load of the trending grid ended, with the number of GIFs the grid then holds.
 */
public interface OnTrendingLoadListener {
    void onLoadSuccess(int gifNum);

    void onLoadFailed(int gifNum);
}
