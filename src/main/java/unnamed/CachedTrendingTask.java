/*
 * Packs a target and its cached trending data into a Runnable, so showing the data happens
 * whenever the Runnable is run.
 */
package unnamed;

import com.torlabex.whatsapp.gif.ui.view.TenorTrendingRecyclerView;
import com.torlabex.whatsapp.gif.util.TensorCacheManager;

/**
 * Shows cached trending data in a grid; the case number says which grid.
 */
public class CachedTrendingTask implements Runnable {
    private final int index;
    private final Object target;
    private final TensorCacheManager.TrendingData data;

    public CachedTrendingTask(int index, Object target, TensorCacheManager.TrendingData data) {
        this.index = index;
        this.target = target;
        this.data = data;
    }

    @Override
    public void run() {
        switch (index) {
            // Case 15 needs the target to be a TenorTrendingRecyclerView, since it is cast to one.
            case 15:
                TenorTrendingRecyclerView.runShowCachedData((TenorTrendingRecyclerView) target, data);
                break;
            // Any other case number does nothing.
            default:
                break;
        }
    }
}
