package unnamed;

import com.galvalia.app.youtube.api.model.YTPageData;
import com.galvalia.app.youtube.api.request.YTReqListener;
import com.galvalia.app.youtube.ui.YTVideoPlayActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Related videos of the video screen arrived: the first page replaces the list and shows the
 * video's details above it, later pages add to it.
 */
public class LoadCallback implements YTReqListener<YTPageData> {
    private final YTVideoPlayActivity activity;
    private final boolean reset;

    public LoadCallback(int action, YTVideoPlayActivity activity, boolean reset) {
        this.activity = activity;
        this.reset = reset;
    }

    @Override
    public void onSuccess(YTPageData data) {
        activity.isLoading = false;
        activity.hasMore = data.pageInfo != null;
        List items = reset || activity.adapter.items == null ? new ArrayList<>() : new ArrayList<>(activity.adapter.items);
        items.addAll(data.items);
        activity.adapter.items = items;
        activity.adapter.notifyDataSetChanged();
        if (reset) {
            activity.detailTopView.update(activity.loader.item);
        }
        activity.statusView.dismiss();
    }

    @Override
    public void onError(String url, int errCode, String errMsg) {
        activity.isLoading = false;
        if (reset) {
            activity.statusView.showError();
        }
    }
}
