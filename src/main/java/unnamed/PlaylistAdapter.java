/*
 * Serves one of two lists, chosen by the constructor. The no-argument form shows dataList as
 * playlist rows in the video item layout, and each row opens its playlist. The media-type form
 * shows items as a pick list. PlayListInfo rows open that source's add screen aimed at the target
 * playlist. MusicItemInfo rows show a checkbox whose state and taps go through the PlaylistCache
 * entry of the target playlist.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvalia.app.youtube.api.model.YTPlaylist;
import com.mp4mp3.R;
import com.torlabex.download.engine.db.MusicItemInfo;
import com.torlabex.download.engine.db.PlayListInfo;
import com.torlabex.music.ui.AddSongsPlaylistItemsActivity;
import com.torlabex.music.ui.AddSongsThirdPlaylistItemsActivity;
import com.torlabex.music.ui.AddVideosThirdPlaylistItemsActivity;

import java.util.List;

/**
 * Rows of playlists, each opening its playlist. Built with a media type (0 songs, 1 videos) it is
 * the pick list of an add-to-playlist screen instead: the other playlists, each opening its items
 * to pick from, then the items, picked for playlist with a tap.
 */
public class PlaylistAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public List dataList;

    public Activity activity;
    public List items;
    public PlayListInfo playlist;
    /**
     * Fixed at construction, it decides which list is read, which row layout is inflated and how
     * rows are bound.
     */
    private final boolean pickList;

    public PlaylistAdapter() {
        pickList = false;
    }

    public PlaylistAdapter(int mediaType) {
        pickList = true;
    }

    /**
     * The count and the binding both read through this method, so the list that is not in use is
     * never read.
     */
    protected List list() {
        return pickList ? items : dataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (pickList) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.music_ui_item_select, parent, false)) {
            };
        }
        return new VideoListAdapter.Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.yt_video_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (pickList) {
            // Pick rows get the raw element, and its type decides how the row is built.
            bindPickRow(holder, list().get(position));
            return;
        }
        // In the plain mode each element of dataList must be a YTPlaylist, or this cast throws.
        YTPlaylist playlist = (YTPlaylist) list().get(position);
        ((VideoListAdapter.Holder) holder).bind(playlist.title, playlist.createInfoText(), playlist.artwork);
        holder.itemView.setOnClickListener(v -> VideoListAdapter.openPlaylist(context, playlist));
    }

    private void bindPickRow(RecyclerView.ViewHolder holder, Object item) {
        CheckBox checkBox = holder.itemView.findViewById(R.id.check_box);
        TextView titleTV = holder.itemView.findViewById(R.id.title_tv);
        TextView subtitleTV = holder.itemView.findViewById(R.id.subtitle_tv);
        if (item instanceof PlayListInfo) {
            PlayListInfo source = (PlayListInfo) item;
            titleTV.setText(source.name);
            subtitleTV.setText(R.string.playlist);
            // Source playlist rows hide the checkbox because a tap opens the source instead of
            // picking it.
            checkBox.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(v -> openSource(source));
            return;
        }
        MusicItemInfo song = (MusicItemInfo) item;
        // Looked up on every bind and keyed by the target playlist; a null target uses the entry
        // of id 0.
        PlaylistCache cache = PlaylistCache.get(playlist);
        titleTV.setText(song.getTrack());
        subtitleTV.setText(song.getArtist());
        checkBox.setVisibility(View.VISIBLE);
        // The check state is set from the cache on every bind, because a recycled row keeps the
        // previous row's state.
        checkBox.setChecked(cache.isSelected(song));
        // The listener does not change the checkbox itself; the toggle is announced through
        // PlaylistRegistry.
        holder.itemView.setOnClickListener(v -> cache.toggle(song));
    }

    /** Opens the items of a source playlist: a third-party one pages from its service. */
    private void openSource(PlayListInfo source) {
        // A local playlist opens the song items screen, a third-party video playlist opens the
        // third-party videos screen, and any other third-party playlist opens the third-party
        // songs screen.
        Class<?> screen = !source.isThirdPlaylist() ? AddSongsPlaylistItemsActivity.class
                : source.isVideoPlaylist() ? AddVideosThirdPlaylistItemsActivity.class
                : AddSongsThirdPlaylistItemsActivity.class;
        Intent intent = new Intent(activity, screen);
        // The source and the target both go as extras, so the opened screen picks items into the
        // same target playlist.
        intent.putExtra("playlistInfo", source);
        intent.putExtra("targetPlaylistInfo", playlist);
        activity.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list() == null ? 0 : list().size();
    }
}
