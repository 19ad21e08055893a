/*
 * Fills the channel screen from a loaded channel detail. It updates the header, copies the
 * detail's categories into the activity's shared tab list, and backs the view pager with an
 * adapter that reads that list by position. A tab mediator then links tabs to pages, titling each
 * by its category. The adapter and the mediator read the tab list when they are called, so later
 * changes to it change what they show. An empty category list or a failed request shows the status
 * view's empty or error state.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galvalia.app.youtube.api.model.YTChannelDetail;
import com.galvalia.app.youtube.api.request.YTReqListener;
import com.galvalia.app.youtube.ui.YTChannelDetailActivity;
import com.galvalia.app.youtube.ui.view.YTFeatureCategoryPlaylistView;
import com.galvalia.app.youtube.ui.view.YTFeatureCategoryVideoView;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * Fills the channel screen: the header, then one tab per section of the page, showing its videos
 * or playlists.
 */
public class ChannelDetailCallback implements YTReqListener<YTChannelDetail> {
    private final YTChannelDetailActivity activity;

    public ChannelDetailCallback(YTChannelDetailActivity activity, int action) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(YTChannelDetail detail) {
        if (detail.channel != null) {
            // A missing title is taken from the channel the activity was opened with, so the
            // header still shows a name.
            if (detail.channel.title == null) {
                detail.channel.title = activity.channel.title;
            }
            activity.detailView.updateInfo(detail.channel);
        }
        // Clearing before adding keeps a repeated success from appending duplicate tabs.
        activity.tabs.clear();
        activity.tabs.addAll(detail.categories);
        if (activity.tabs.isEmpty()) {
            activity.statusView.showEmpty();
            return;
        }
        activity.statusView.dismiss();
        activity.viewPager.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public int getItemViewType(int position) {
                // Categories with an empty item list use type 1, the playlist view; all others use
                // type 0, the video view.
                return category(position).ytItemList.isEmpty() ? 1 : 0;
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = viewType == 0 ? new YTFeatureCategoryVideoView(parent.getContext())
                        : new YTFeatureCategoryPlaylistView(parent.getContext());
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // The view's class, chosen by type when the holder was created, decides which
                // update call receives the category.
                if (holder.itemView instanceof YTFeatureCategoryVideoView) {
                    ((YTFeatureCategoryVideoView) holder.itemView).updateData(category(position));
                } else {
                    ((YTFeatureCategoryPlaylistView) holder.itemView).updateData(category(position));
                }
            }

            @Override
            public int getItemCount() {
                return activity.tabs.size();
            }
        });
        // attach links each tab to the page at the same position and labels it with that
        // category's title.
        new TabLayoutMediator(activity.tabLayout, activity.viewPager,
                (tab, position) -> tab.setText(category(position).title)).attach();
    }

    private YTChannelDetail.FeatureCategory category(int position) {
        // The tab list holds untyped entries, so each is cast back; a non-category entry would
        // throw ClassCastException.
        return (YTChannelDetail.FeatureCategory) activity.tabs.get(position);
    }

    @Override
    public void onError(String url, int errCode, String errMsg) {
        activity.statusView.showError();
    }
}
