/*
 * Checks each scroll of a paged list and, once the last visible row is within three of the end,
 * asks the screen held in target to load its next page. The action code picks the screen type that
 * target is cast to, along with the loading flag and load method it uses. The screen must have
 * more pages and no load running.
 */
package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvalia.app.youtube.ui.YTHistoryActivity;
import com.galvalia.app.youtube.ui.YTPlaylistVideosActivity;
import com.torlabex.music.ui.AddSongsThirdPlaylistItemsActivity;
import com.torlabex.music.ui.AddVideosThirdPlaylistItemsActivity;

/**
 * Loads the next page of a paged list when it nears its end: 5 the watch history, 12 a
 * playlist's videos, 0 and 1 the songs and videos of a third-party playlist to add from.
 */
public class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    private final Object target;
    private final LinearLayoutManager manager;
    /**
     * Must match target's type: each branch casts target, so a mismatch fails with
     * ClassCastException on the first scroll near the end; an unknown code does nothing.
     */
    private final int action;

    public LoadMoreScrollListener(Object target, LinearLayoutManager manager, int action) {
        this.target = target;
        this.manager = manager;
        this.action = action;
    }

    /** The list's own layout manager. */
    public LoadMoreScrollListener(Object target, int action) {
        this(target, null, action);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // The two-argument constructor leaves manager null, so the list's own manager is read on
        // each scroll and must be a LinearLayoutManager.
        LinearLayoutManager manager = this.manager != null ? this.manager : (LinearLayoutManager) recyclerView.getLayoutManager();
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
        } else if (action == 0) {
            AddSongsThirdPlaylistItemsActivity activity = (AddSongsThirdPlaylistItemsActivity) target;
            if (activity.hasMore && !activity.loading) {
                activity.loadMore(false);
            }
        } else if (action == 1) {
            AddVideosThirdPlaylistItemsActivity activity = (AddVideosThirdPlaylistItemsActivity) target;
            if (activity.hasMore && !activity.loading) {
                activity.loadMore(false);
            }
        }
    }
}
