/*
 * Checks each scroll of the related-videos list and asks the video screen for its next page when
 * the list nears its end.
 */
package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvalia.app.youtube.ui.YTVideoPlayActivity;

/**
 * Loads the next page of related videos when the list nears its end.
 */
public class ListScrollListener extends RecyclerView.OnScrollListener {
    private final YTVideoPlayActivity activity;
    private final LinearLayoutManager manager;

    public ListScrollListener(YTVideoPlayActivity activity, LinearLayoutManager manager, int type) {
        this.activity = activity;
        this.manager = manager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // With 20 items, showing row 17 or later qualifies; hasMore and isLoading keep scroll
        // events from requesting past the last page or twice at once.
        if (activity.hasMore && !activity.isLoading
                && manager.findLastVisibleItemPosition() >= recyclerView.getAdapter().getItemCount() - 3) {
            activity.loadData(false, false);
        }
    }
}
