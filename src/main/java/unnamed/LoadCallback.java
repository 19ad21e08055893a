/*
 * Receives one page of a paged YouTube request and writes it into the screen that asked for it:
 * the video screen or one of two add-from-playlist screens. The constructor chosen fixes which
 * screen is filled, and reset tells whether the page starts the list afresh or extends it. Either
 * way the screen's loading flag is cleared and its hasMore is set from whether the page carries
 * further page info, which the scroll listeners read before requesting again.
 */
package unnamed;

import com.galvalia.app.youtube.api.model.YTPageData;
import com.galvalia.app.youtube.api.request.YTReqListener;
import com.galvalia.app.youtube.ui.YTVideoPlayActivity;
import com.galvalia.music.base.ui.view.MusicStatusView;
import com.torlabex.music.ui.AddSongsThirdPlaylistItemsActivity;
import com.torlabex.music.ui.AddVideosThirdPlaylistItemsActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Related videos of the video screen arrived: the first page replaces the list and shows the
 * video's details above it, later pages add to it. A page of a third-party playlist's songs or
 * videos to add from does the same to that list.
 */
public class LoadCallback implements YTReqListener<YTPageData> {
    private final YTVideoPlayActivity activity;
    private final boolean reset;

    /**
     * Holds one of the two add-from-playlist screens, or null for the video screen; onSuccess and
     * onError test it before touching activity, which is null whenever this is set.
     */
    private final Object addTarget;

    public LoadCallback(int action, YTVideoPlayActivity activity, boolean reset) {
        this.activity = activity;
        this.addTarget = null;
        this.reset = reset;
    }

    public LoadCallback(int action, AddSongsThirdPlaylistItemsActivity activity, boolean reset) {
        this.activity = null;
        this.addTarget = activity;
        this.reset = reset;
    }

    public LoadCallback(int action, AddVideosThirdPlaylistItemsActivity activity, boolean reset) {
        this.activity = null;
        this.addTarget = activity;
        this.reset = reset;
    }

    @Override
    public void onSuccess(YTPageData data) {
        if (addTarget instanceof AddSongsThirdPlaylistItemsActivity) {
            AddSongsThirdPlaylistItemsActivity a = (AddSongsThirdPlaylistItemsActivity) addTarget;
            a.pageInfo = data.pageInfo;
            // A page without pageInfo is the last one: hasMore turns false and the scroll listener
            // stops asking.
            a.hasMore = data.pageInfo != null;
            a.loading = false;
            showPage(a.songAdapter, a.statusView, data);
            return;
        }
        if (addTarget instanceof AddVideosThirdPlaylistItemsActivity) {
            AddVideosThirdPlaylistItemsActivity a = (AddVideosThirdPlaylistItemsActivity) addTarget;
            a.pageInfo = data.pageInfo;
            a.hasMore = data.pageInfo != null;
            a.loading = false;
            showPage(a.itemAdapter, a.statusView, data);
            return;
        }
        activity.isLoading = false;
        activity.hasMore = data.pageInfo != null;
        // Builds a new list rather than adding to the adapter's, so a reset starts empty: with 20
        // items shown, a reset page of 10 leaves 10, while a later page leaves 30.
        List items = reset || activity.adapter.items == null ? new ArrayList<>() : new ArrayList<>(activity.adapter.items);
        items.addAll(data.items);
        activity.adapter.items = items;
        activity.adapter.notifyDataSetChanged();
        // Only the first page refreshes the details header from the loader's item.
        if (reset) {
            activity.detailTopView.update(activity.loader.item);
        }
        activity.statusView.dismiss();
    }

    private void showPage(PlaylistItemsAdapter adapter, MusicStatusView statusView, YTPageData data) {
        List items = reset || adapter.items == null ? new ArrayList<>() : new ArrayList<>(adapter.items);
        items.addAll(data.items);
        adapter.items = items;
        adapter.notifyDataSetChanged();
        // Unlike the video screen, these screens show the empty state when no items came back.
        if (items.isEmpty()) {
            statusView.showEmpty();
        } else {
            statusView.dismiss();
        }
    }

    @Override
    public void onError(String url, int errCode, String errMsg) {
        if (addTarget != null) {
            MusicStatusView statusView;
            if (addTarget instanceof AddSongsThirdPlaylistItemsActivity) {
                ((AddSongsThirdPlaylistItemsActivity) addTarget).loading = false;
                statusView = ((AddSongsThirdPlaylistItemsActivity) addTarget).statusView;
            } else {
                ((AddVideosThirdPlaylistItemsActivity) addTarget).loading = false;
                statusView = ((AddVideosThirdPlaylistItemsActivity) addTarget).statusView;
            }
            // A failed later page leaves the rows already shown in place; only a failed first page
            // shows the error state.
            if (reset) {
                statusView.showError();
            }
            return;
        }
        activity.isLoading = false;
        if (reset) {
            activity.statusView.showError();
        }
    }
}
