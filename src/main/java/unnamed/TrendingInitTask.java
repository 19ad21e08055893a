package unnamed;

import com.torlabex.whatsapp.gif.ui.view.TenorTrendingRecyclerView;

/**
 * The first load of a trending grid; the case number says which grid.
 */
public class TrendingInitTask implements Runnable {
    private final Object target;
    private final int index;

    public TrendingInitTask(Object target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public void run() {
        switch (index) {
            case 20:
                TenorTrendingRecyclerView.runInitialLoad((TenorTrendingRecyclerView) target);
                break;
            default:
                break;
        }
    }
}
