/*
 * Shows the playlist tab's rows and picks one of three layouts per row from its id: -100 gets an
 * empty zero-height view, -101 the create button, and any other id a playlist row. A playlist tap
 * builds a PlaylistInfo and opens SelfPlaylistSongsActivity; the button opens a name dialog whose
 * OK inserts a new playlist through the content resolver. The rows change only through setItems,
 * which copies the given list and redraws.
 */
package bd;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvalia.music.base.ui.SelfPlaylistSongsActivity;
import com.mp4mp3.R;
import com.torlabex.download.engine.db.PlayListContract;
import com.torlabex.download.engine.db.PlayListInfo;
import com.torlabex.download.engine.db.PlayListType;

import java.util.ArrayList;
import java.util.List;

import gb.PlaylistItem;
import gb.PlaylistType;
import playlist.PlaylistInfo;

/**
 * Rows of the playlist tab: playlists (title and song count; a tap opens their songs), the ad row
 * (id -100; no ad is loaded) and the button row (id -101; it creates a playlist).
 */
public class PlaylistAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes returned by getItemViewType; onCreateViewHolder and onBindViewHolder branch
     * on them.
     */
    private static final int TYPE_PLAYLIST = 0;
    private static final int TYPE_AD = 1;
    private static final int TYPE_BUTTON = 2;

    private final Context context;
    private final List<PlaylistItem> items = new ArrayList<>();

    public PlaylistAdapter(Context context, List<PlaylistItem> items) {
        this.context = context;
        setItems(items);
    }

    public void setItems(List<PlaylistItem> newItems) {
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        long id = items.get(position).id;
        // Example: id -100 gives TYPE_AD, -101 gives TYPE_BUTTON, and 7 or -1 gives TYPE_PLAYLIST.
        return id == -100L ? TYPE_AD : id == -101L ? TYPE_BUTTON : TYPE_PLAYLIST;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view;
        if (viewType == TYPE_AD) {
            view = new View(context);
            // Zero height with full width keeps the ad row in the list without taking space.
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        } else if (viewType == TYPE_BUTTON) {
            view = inflater.inflate(R.layout.item_playlist_tab_button, parent, false);
        } else {
            view = inflater.inflate(R.layout.music_ui_item_row, parent, false);
        }
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PlaylistItem item = items.get(position);
        int viewType = getItemViewType(position);
        if (viewType == TYPE_BUTTON) {
            // The button row needs no item data; only its button reacts to taps.
            holder.itemView.findViewById(R.id.create_playlist_btn).setOnClickListener(v -> showCreateDialog());
        } else if (viewType == TYPE_PLAYLIST) {
            ((TextView) holder.itemView.findViewById(R.id.title_tv)).setText(item.title);
            ((TextView) holder.itemView.findViewById(R.id.subtitle_tv)).setText(
                    context.getResources().getQuantityString(R.plurals.music_song_count, item.count, item.count));
            // The listener is bound on each call so a recycled row opens the playlist it now
            // shows.
            holder.itemView.setOnClickListener(v -> openPlaylist(item));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private void openPlaylist(PlaylistItem item) {
        PlaylistInfo info = new PlaylistInfo();
        info.name = item.title;
        // Id -1 marks a row known by its type rather than a stored playlist. For that row, the
        // favorite type maps to FAVORITE_PLAYLIST_ID and any other type keeps -1 with its type
        // set. Every other row passes its own id.
        if (item.id == -1L) {
            info.type = item.type;
            info.id = item.type == PlaylistType.FAVORITE_MUSIC ? PlayListInfo.FAVORITE_PLAYLIST_ID : -1L;
        } else {
            info.id = item.id;
        }
        Intent intent = new Intent(context, SelfPlaylistSongsActivity.class);
        // The activity reads the info under the key "playListInfo".
        intent.putExtra("playListInfo", info);
        context.startActivity(intent);
    }

    private void showCreateDialog() {
        EditText nameET = new EditText(context);
        new AlertDialog.Builder(context)
                .setTitle(R.string.create_playlist)
                .setView(nameET)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // Trimmed, so a name of only spaces becomes empty and no playlist is created.
                    String name = nameET.getText().toString().trim();
                    if (!TextUtils.isEmpty(name)) {
                        createPlaylist(name);
                    }
                })
                .show();
    }

    private void createPlaylist(String name) {
        // The row gets the typed name, the NORMAL type and the current time in milliseconds; the
        // adapter's own rows are not updated here.
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("playlist_type", PlayListType.NORMAL);
        values.put("create_time", System.currentTimeMillis());
        context.getContentResolver().insert(PlayListContract.CONTENT_URI, values);
    }
}
