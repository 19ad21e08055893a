package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.torlabex.whatsapp.gif.ui.view.TenorTrendingRecyclerView;

/**
 * Loads a grid's next page as its end comes near; the case number says which grid.
 */
public class TrendingScrollListener extends RecyclerView.OnScrollListener {
    /** The next page is asked for this many items before the end. */
    private static final int PREFETCH = 6;

    private final Object target;
    private final int index;

    public TrendingScrollListener(Object target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (index != 14 || dy <= 0) {
            return;
        }
        TenorTrendingRecyclerView view = (TenorTrendingRecyclerView) target;
        int[] last = view.mStaggeredGridLayoutManager.findLastVisibleItemPositions(null);
        int lastPosition = 0;
        for (int position : last) {
            lastPosition = Math.max(lastPosition, position);
        }
        if (!view.mIsLoadingMore && lastPosition >= view.mStaggeredGridLayoutManager.getItemCount() - PREFETCH) {
            view.mIsLoadingMore = true;
            view.loadData(false);
        }
    }
}
