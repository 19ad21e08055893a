/*
 * Receives a page of channel videos and, when it has items, replaces the data screen's content
 * area with a new vertical list of them. An empty page shows the status view's empty state, and a
 * failed request shows its error state.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvalia.app.youtube.api.model.YTPageData;
import com.galvalia.app.youtube.api.request.YTReqListener;
import com.galvalia.app.youtube.ui.YTChannelDataActivity;

/**
 * Shows the channel's videos in the data screen's content area.
 */
public class ChannelDataCallback implements YTReqListener<YTPageData> {
    private final YTChannelDataActivity activity;

    public ChannelDataCallback(YTChannelDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(YTPageData data) {
        // With no items, the status view shows its empty state and the content area is left
        // untouched.
        if (data.items.isEmpty()) {
            activity.statusView.showEmpty();
            return;
        }
        activity.statusView.dismiss();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new VideoListAdapter(activity, data.items));
        // Existing views are removed first, so a repeated success replaces the list instead of
        // stacking a second one.
        activity.contentContainer.removeAllViews();
        activity.contentContainer.addView(list, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onError(String url, int errCode, String errMsg) {
        activity.statusView.showError();
    }
}
