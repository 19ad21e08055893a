package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galvalia.app.youtube.api.model.YTPlaylist;
import com.mp4mp3.R;

import java.util.List;

/**
 * Rows of playlists, each opening its playlist.
 */
public class PlaylistAdapter extends RecyclerView.Adapter<VideoListAdapter.Holder> {
    public Context context;
    public List dataList;

    protected List list() {
        return dataList;
    }

    @Override
    public VideoListAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VideoListAdapter.Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.yt_video_item, parent, false));
    }

    @Override
    public void onBindViewHolder(VideoListAdapter.Holder holder, int position) {
        YTPlaylist playlist = (YTPlaylist) list().get(position);
        holder.bind(playlist.title, playlist.createInfoText(), playlist.artwork);
        holder.itemView.setOnClickListener(v -> VideoListAdapter.openPlaylist(context, playlist));
    }

    @Override
    public int getItemCount() {
        return list() == null ? 0 : list().size();
    }
}
