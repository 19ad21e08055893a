/*
 * Builds a vertical list with one YTChannelCategoryView per channel category from
 * YTStoreHelper.getGuideChannels, using an inline adapter over that list. The data is read once in
 * onCreateView and never changes afterwards, and the status view shows its empty state only when
 * there are no categories.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvalia.app.youtube.api.model.ChannelCategory;
import com.galvalia.app.youtube.api.util.YTStoreHelper;
import com.galvalia.app.youtube.music.ui.view.YTStatusView;
import com.galvalia.app.youtube.ui.view.YTChannelCategoryView;
import com.mp4mp3.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The channel guide: a section per category of channels.
 */
public class GuideChannelsFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_yt_list, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        YTStatusView statusView = view.findViewById(R.id.result_status_view);
        // The categories are read directly while the view is created. A null result is replaced
        // with an empty list, so the adapter and the empty check never see null.
        List<ChannelCategory> categories = YTStoreHelper.getGuideChannels();
        final List<ChannelCategory> list = categories == null ? new ArrayList<>() : categories;
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                YTChannelCategoryView categoryView = new YTChannelCategoryView(parent.getContext());
                // Without these params, LinearLayoutManager's defaults would make the view wrap
                // its width instead of filling the row.
                categoryView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                // An empty anonymous subclass is used because RecyclerView.ViewHolder is abstract.
                return new RecyclerView.ViewHolder(categoryView) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((YTChannelCategoryView) holder.itemView).updateData(list.get(position));
            }

            @Override
            public int getItemCount() {
                return list.size();
            }
        });
        // This is checked once, after the adapter is set, since the list is fixed for this view.
        if (list.isEmpty()) {
            statusView.showEmpty();
        }
        return view;
    }
}
