package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galvalia.app.youtube.api.model.YTReelAnchor;
import com.galvalia.app.youtube.ui.YTReelWebViewActivity;
import com.mp4mp3.R;

import java.util.List;

/**
 * The shorts row; a tap opens the shorts page at that short.
 */
public class ReelGroupAdapter extends RecyclerView.Adapter<VideoListAdapter.Holder> {
    public Context context;
    public List items;

    @Override
    public VideoListAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VideoListAdapter.Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.yt_video_item, parent, false));
    }

    @Override
    public void onBindViewHolder(VideoListAdapter.Holder holder, int position) {
        YTReelAnchor anchor = (YTReelAnchor) items.get(position);
        holder.bind(anchor.title, null, anchor.thumbnail);
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(context, YTReelWebViewActivity.class);
            intent.putExtra("anchor", anchor);
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
