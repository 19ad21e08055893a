/*
 * Binds a mixed list of YTItem, YTPlaylist and YTChannel objects to one row layout and picks the
 * click action by each element's runtime type. A video tap goes through onVideoClicked. It plays
 * the video alone, or, when playlist is set, within a queue of the list's videos under the
 * playlist's title. Playlists and channels open their screens through static helpers that other
 * code can also call. Holder is public and static so other adapters can reuse its views and image
 * loading.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galvalia.app.youtube.api.model.YTChannel;
import com.galvalia.app.youtube.api.model.YTItem;
import com.galvalia.app.youtube.api.model.YTPlaylist;
import com.galvalia.app.youtube.ui.YTChannelDetailActivity;
import com.galvalia.app.youtube.ui.YTPlaylistVideosActivity;
import com.mp4mp3.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of a YouTube list: videos, playlists and channels. A video plays (in its playlist's queue
 * when the list is a playlist's), a playlist or channel opens its screen.
 */
public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.Holder> {
    /**
     * Used to start screens and playback from clicks, instead of the row view's own context.
     */
    protected final Context context;
    /**
     * A raw list because it mixes model types; only YTItem, YTPlaylist and YTChannel elements are
     * bound.
     */
    public List items;
    /**
     * When non-null, video taps play inside a queue built from this list instead of alone. The
     * adapter itself never sets it.
     */
    public YTPlaylist playlist;

    public VideoListAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.yt_video_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Object item = items.get(position);
        if (item instanceof YTItem) {
            YTItem video = (YTItem) item;
            holder.bind(video.title, video.createInfoText(), video.thumbnail);
            holder.itemView.setOnClickListener(v -> onVideoClicked(video));
        } else if (item instanceof YTPlaylist) {
            YTPlaylist list = (YTPlaylist) item;
            holder.bind(list.title, list.createInfoText(), list.artwork);
            holder.itemView.setOnClickListener(v -> openPlaylist(context, list));
        } else if (item instanceof YTChannel) {
            YTChannel channel = (YTChannel) item;
            holder.bind(channel.title, channel.createInfoText(), channel.avatar);
            holder.itemView.setOnClickListener(v -> openChannel(context, channel));
        }
    }

    /**
     * Protected so a subclass can change what a video tap does.
     */
    protected void onVideoClicked(YTItem video) {
        if (playlist != null) {
            // Non-video elements are skipped. For [video A, playlist P, video B] the queue is [A,
            // B], and the tapped video is passed alongside it.
            List<YTItem> videos = new ArrayList<>();
            for (Object o : items) {
                if (o instanceof YTItem) {
                    videos.add((YTItem) o);
                }
            }
            MusicPlayLauncher.launchWithQueue(context, playlist.title, video.convert2MusicItemInfo(),
                    YTPlayHelper.buildPlayQueue(videos), null);
        } else {
            MusicPlayLauncher.launch(context, video.convert2MusicItemInfo(), null);
        }
    }

    public static void openPlaylist(Context context, YTPlaylist playlist) {
        Intent intent = new Intent(context, YTPlaylistVideosActivity.class);
        // The extra key must match what YTPlaylistVideosActivity reads. putExtra only accepts the
        // model because it is Serializable or Parcelable.
        intent.putExtra("ytPlaylist", playlist);
        context.startActivity(intent);
    }

    public static void openChannel(Context context, YTChannel channel) {
        Intent intent = new Intent(context, YTChannelDetailActivity.class);
        intent.putExtra("channel", channel);
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty instead of failing.
        return items == null ? 0 : items.size();
    }

    /**
     * Also used by VideoSelectAdapter, whose row layout must therefore contain the same three view
     * ids.
     */
    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView imageView;
        public final TextView titleView;
        public final TextView infoView;

        public Holder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.snapshot_iv);
            titleView = itemView.findViewById(R.id.title_tv);
            infoView = itemView.findViewById(R.id.info_tv);
        }

        /**
         * Every call sets all three views, so a recycled row never keeps the previous item's text
         * or picture.
         */
        public void bind(String title, String info, String image) {
            titleView.setText(title);
            infoView.setText(info);
            // A null or empty address shows the placeholder directly, with no load started.
            if (TextUtils.isEmpty(image)) {
                imageView.setImageResource(R.drawable.default_place_holder_light);
            } else {
                Glide.with(imageView).load(new GlideUrlModel(image, 1))
                        .placeholder(R.drawable.default_place_holder_light).into(imageView);
            }
        }
    }
}
