/*
 * Shows comments in video item rows, reusing VideoListAdapter's holder to bind author, text and
 * picture.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galvalia.app.youtube.api.model.YTComment;
import com.mp4mp3.R;

import java.util.List;

/**
 * Rows of comments: author, text and the author's picture.
 */
public class CommentAdapter extends RecyclerView.Adapter<VideoListAdapter.Holder> {
    /**
     * Context and items are public fields set after construction; a null items list shows zero
     * rows.
     */
    public Context context;
    public List<YTComment> items;

    public CommentAdapter(int type) {
    }

    @Override
    public VideoListAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row inflates the video item layout, so comments share its look.
        return new VideoListAdapter.Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.yt_video_item, parent, false));
    }

    @Override
    public void onBindViewHolder(VideoListAdapter.Holder holder, int position) {
        YTComment comment = items.get(position);
        // Passes the author, content and avatar to the holder's bind, in that order.
        holder.bind(comment.author, comment.content, comment.authorAvatar);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
