package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galvalia.app.youtube.api.model.YTChannel;
import com.galvalia.app.youtube.ui.YTTrendingActivity;
import com.mp4mp3.R;

import java.util.List;

/**
 * The category channels row: trending opens the trending screen, the others their channel.
 */
public class RecommendChannelAdapter extends RecyclerView.Adapter<VideoListAdapter.Holder> {
    public Context context;
    public List items;

    @Override
    public VideoListAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VideoListAdapter.Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.yt_video_item, parent, false));
    }

    @Override
    public void onBindViewHolder(VideoListAdapter.Holder holder, int position) {
        YTChannel channel = (YTChannel) items.get(position);
        holder.bind(channel.title, null, channel.avatar);
        holder.itemView.setOnClickListener(v -> {
            if ("FEtrending".equals(channel.channelId)) {
                context.startActivity(new Intent(context, YTTrendingActivity.class));
            } else {
                VideoListAdapter.openChannel(context, channel);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
