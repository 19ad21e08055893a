/*
 * Inflates one video-card layout per row and binds the title, info text and thumbnail of the
 * YTItem at that position. context and items are public fields set by the adapter's user.
 * Subclasses keep the holder creation and the count and replace only the binding.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galvalia.app.youtube.api.model.YTItem;
import com.mp4mp3.R;

import java.util.List;

/**
 * The recently watched videos row; a tap plays the video. The other rows of video cards
 * extend it with their own binding.
 */
public class RecentVideosAdapter extends RecyclerView.Adapter<VideoListAdapter.Holder> {
    public Context context;
    public List items;

    @Override
    public VideoListAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VideoListAdapter.Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.yt_video_item, parent, false));
    }

    @Override
    public void onBindViewHolder(VideoListAdapter.Holder holder, int position) {
        YTItem item = (YTItem) items.get(position);
        holder.bind(item.title, item.createInfoText(), item.thumbnail);
        // Converts the item when tapped, not at bind time, and launches playback with null as the
        // last argument.
        holder.itemView.setOnClickListener(v -> MusicPlayLauncher.launch(context, item.convert2MusicItemInfo(), null));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return items == null ? 0 : items.size();
    }
}
