package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvalia.app.youtube.ui.YTHistoryActivity;
import com.galvalia.app.youtube.ui.YTPlaylistVideosActivity;

/**
 * Loads the next page of a paged list when it nears its end: 5 the watch history, 12 a
 * playlist's videos.
 */
public class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    private final Object target;
    private final LinearLayoutManager manager;
    private final int action;

    public LoadMoreScrollListener(Object target, LinearLayoutManager manager, int action) {
        this.target = target;
        this.manager = manager;
        this.action = action;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (manager.findLastVisibleItemPosition() < recyclerView.getAdapter().getItemCount() - 3) {
            return;
        }
        if (action == 5) {
            YTHistoryActivity activity = (YTHistoryActivity) target;
            if (activity.hasMore && !activity.isLoading) {
                activity.loadData(false);
            }
        } else if (action == 12) {
            YTPlaylistVideosActivity activity = (YTPlaylistVideosActivity) target;
            if (activity.hasMore && !activity.isLoading) {
                activity.loadData(false);
            }
        }
    }
}
