/*
 * Takes one page of a paged video list for the history screen or the playlist videos screen,
 * whichever constructor was used, and writes it into that screen's adapter, paging state and
 * status view. A refresh starts a new list, while a later page is appended to a copy of the
 * current one. hasMore is true only while the page carries a next pageInfo. On error the error
 * view shows only for a refresh, so a failed next page keeps what is already shown.
 */
package unnamed;

import com.galvalia.app.youtube.api.model.YTPageData;
import com.galvalia.app.youtube.api.request.YTReqListener;
import com.galvalia.app.youtube.ui.YTHistoryActivity;
import com.galvalia.app.youtube.ui.YTPlaylistVideosActivity;
import com.galvalia.app.youtube.music.ui.view.YTStatusView;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of a paged video list arrived: a refresh replaces the list, a next page adds to it. The
 * list has more while the page names a next one. The playlist screen's header gets the videos.
 */
public class PageDataCallback implements YTReqListener<YTPageData> {
    private final YTHistoryActivity history;
    private final YTPlaylistVideosActivity playlist;
    private final boolean refresh;

    public PageDataCallback(int action, YTHistoryActivity activity, boolean refresh) {
        this.history = activity;
        this.playlist = null;
        this.refresh = refresh;
    }

    public PageDataCallback(int action, YTPlaylistVideosActivity activity, boolean refresh) {
        this.history = null;
        this.playlist = activity;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(YTPageData data) {
        // Exactly one of history and playlist is non-null, and that one decides which adapter and
        // status view are used.
        VideoListAdapter adapter = history != null ? history.adapter : playlist.adapter;
        YTStatusView statusView = history != null ? history.statusView : playlist.statusView;
        // Example: with 20 items shown and a next page of 20, a plain load gives a new list of 40,
        // while a refresh gives only the 20 new items. The adapter always gets a new list object.
        List items = refresh || adapter.items == null ? new ArrayList<>() : new ArrayList<>(adapter.items);
        items.addAll(data.items);
        adapter.items = items;
        adapter.notifyDataSetChanged();
        if (history != null) {
            history.pageInfo = data.pageInfo;
            history.hasMore = data.pageInfo != null;
            history.isLoading = false;
            history.swipeRefreshLayout.setRefreshing(false);
        } else {
            playlist.pageInfo = data.pageInfo;
            playlist.hasMore = data.pageInfo != null;
            playlist.isLoading = false;
            // The header gets its own copy, so later changes to the adapter's list do not reach
            // it.
            playlist.headerView.updateItems(new ArrayList<>(items));
        }
        // The empty view depends on the merged list, so a refresh that returns nothing shows it
        // even if items were shown before.
        if (items.isEmpty()) {
            statusView.showEmpty();
        } else {
            statusView.dismiss();
        }
    }

    @Override
    public void onError(String url, int errCode, String errMsg) {
        if (history != null) {
            history.isLoading = false;
            history.swipeRefreshLayout.setRefreshing(false);
            if (refresh) {
                history.statusView.showError();
            }
        } else {
            playlist.isLoading = false;
            if (refresh) {
                playlist.statusView.showError();
            }
        }
    }
}
