/*
 * Reuses the parent's card rows, but each item is a YTChannel, bound with its title and avatar and
 * no info text.
 */
package unnamed;

import android.content.Intent;

import com.galvalia.app.youtube.api.model.YTChannel;
import com.galvalia.app.youtube.ui.YTTrendingActivity;

/**
 * The category channels row: trending opens the trending screen, the others their channel.
 */
public class RecommendChannelAdapter extends RecentVideosAdapter {
    @Override
    public void onBindViewHolder(VideoListAdapter.Holder holder, int position) {
        YTChannel channel = (YTChannel) items.get(position);
        holder.bind(channel.title, null, channel.avatar);
        holder.itemView.setOnClickListener(v -> {
            // Putting the constant first means a null channel id goes to openChannel instead of
            // throwing.
            if ("FEtrending".equals(channel.channelId)) {
                context.startActivity(new Intent(context, YTTrendingActivity.class));
            } else {
                VideoListAdapter.openChannel(context, channel);
            }
        });
    }
}
