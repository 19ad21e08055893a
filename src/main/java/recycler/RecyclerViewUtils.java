package recycler;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Span and position helpers for grids.
 */
public final class RecyclerViewUtils {
    private RecyclerViewUtils() {
    }

    /**
     * The last visible position over all spans; -1 when nothing is shown.
     */
    public static int getLastSpanPosition(StaggeredGridLayoutManager layoutManager) {
        int last = -1;
        for (int position : layoutManager.findLastVisibleItemPositions(null)) {
            last = Math.max(last, position);
        }
        return last;
    }

    /**
     * The number of columns (or rows) of a grid; 1 for any other layout.
     */
    public static int getSpanCount(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            return ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        if (layoutManager instanceof GridLayoutManager) {
            return ((GridLayoutManager) layoutManager).getSpanCount();
        }
        return 1;
    }
}
