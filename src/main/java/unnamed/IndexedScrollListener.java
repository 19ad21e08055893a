package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.torlabex.whatsapp.gif.ui.view.GifDetailRecyclerView;

/**
 * Scrolling of a list; the case number says which list listens. Case 6: the GIF detail grid
 * loads its next page of related GIFs as its end comes near.
 */
public class IndexedScrollListener extends RecyclerView.OnScrollListener {
    /** The next page is asked for this many items before the end. */
    private static final int PREFETCH = 6;

    private final Object target;
    private final int index;

    public IndexedScrollListener(Object target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        switch (index) {
            case 6: {
                GifDetailRecyclerView view = (GifDetailRecyclerView) target;
                if (dy <= 0 || view.mIsLoadingMore) {
                    return;
                }
                int lastPosition = 0;
                for (int position : view.mStaggeredGridLayoutManager.findLastVisibleItemPositions(null)) {
                    lastPosition = Math.max(lastPosition, position);
                }
                if (lastPosition >= view.mStaggeredGridLayoutManager.getItemCount() - PREFETCH) {
                    view.mIsLoadingMore = true;
                    view.loadRelateData();
                }
                break;
            }
            default:
                break;
        }
    }
}
