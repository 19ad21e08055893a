/*
 * RecyclerView adapter that binds PlayListInfo rows into the shared selection item layout with its
 * checkbox hidden. A tap on a row opens that playlist. A third-party playlist is rebuilt as a
 * YTPlaylist from its stored id and name and opened through VideoListAdapter. Any other playlist
 * is opened in SelfPlaylistSongsActivity with a PlaylistInfo extra.
 */
package listadapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvalia.app.youtube.api.model.YTPlaylist;
import com.galvalia.music.base.ui.SelfPlaylistSongsActivity;
import com.mp4mp3.R;
import com.torlabex.download.engine.db.PlayListInfo;

import java.util.ArrayList;
import java.util.List;

import playlist.PlaylistInfo;
import unnamed.VideoListAdapter;

/**
 * Rows of library playlists with their song counts. A tap opens the playlist: a third-party one
 * from its service, a stored one with its songs.
 */
public class PlaylistAdapter extends RecyclerView.Adapter<PlaylistAdapter.Holder> {
    private final Context context;
    private List<PlayListInfo> data;

    /**
     * Takes a raw List. Its elements must be PlayListInfo, or onBindViewHolder throws
     * ClassCastException when it reads them.
     */
    public PlaylistAdapter(Context context, List data) {
        this.context = context;
        this.data = data;
    }

    public void setData(List data) {
        // A null list becomes an empty one, and every row is redrawn.
        this.data = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView titleTV;
        final TextView subtitleTV;

        Holder(View itemView) {
            super(itemView);
            titleTV = itemView.findViewById(R.id.title_tv);
            subtitleTV = itemView.findViewById(R.id.subtitle_tv);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        Holder holder = new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.music_ui_item_select, parent, false));
        // The item layout is shared with selectable lists, but these rows offer nothing to select.
        holder.itemView.findViewById(R.id.check_box).setVisibility(View.GONE);
        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        PlayListInfo playlist = data.get(position);
        holder.titleTV.setText(playlist.name);
        // The song count picks the plural form and also fills in the number, so 1 uses the
        // singular wording and 12 the plural.
        holder.subtitleTV.setText(context.getResources().getQuantityString(R.plurals.third_playlist_songs, playlist.songCount, playlist.songCount));
        // A new listener is set on every bind and captures this row's playlist, so a recycled
        // holder opens the playlist it now shows.
        holder.itemView.setOnClickListener(v -> open(playlist));
    }

    private void open(PlayListInfo playlist) {
        // Third-party playlists are opened through VideoListAdapter from their thirdPlaylistId and
        // are not started as a local song list.
        if (playlist.isThirdPlaylist()) {
            YTPlaylist ytPlaylist = new YTPlaylist();
            ytPlaylist.browseId = playlist.thirdPlaylistId;
            ytPlaylist.title = playlist.name;
            VideoListAdapter.openPlaylist(context, ytPlaylist);
            return;
        }
        Intent intent = new Intent(context, SelfPlaylistSongsActivity.class);
        // The extra key must match the one SelfPlaylistSongsActivity reads the playlist from.
        intent.putExtra("playListInfo", PlaylistInfo.of(playlist));
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        // Null data can come only from the constructor, and then no rows are shown.
        return data == null ? 0 : data.size();
    }
}
