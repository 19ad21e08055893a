/*
 * Binds a private copy of library items to rows inflated from one layout, showing the track and
 * below it the artist or, when the artist is empty, the duration. Callers replace the list with
 * setItems or append with addItems. getItems returns the live internal list, so callers that
 * change it must notify the adapter themselves. A tap forwards the bound position and item to the
 * listener, if one is set.
 */
package s3;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mp4mp3.R;
import com.torlabex.download.engine.db.MusicItemInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of library files: track, then artist or duration. A tap hands the position and item to
 * the listener. mode is the host's list kind (3: the songs tab).
 */
public class FileAdapter extends RecyclerView.Adapter<FileAdapter.Holder> {
    public interface OnItemClickListener {
        void onItemClick(int index, MusicItemInfo item);
    }

    private final Context context;
    private final int mode;
    private final List<MusicItemInfo> items;
    private boolean gridMode;
    private OnItemClickListener listener;

    public FileAdapter(Context context, List<MusicItemInfo> items, int mode) {
        this.context = context;
        // The list is copied so later changes to the caller's list don't reach the adapter; null
        // becomes an empty list.
        this.items = items == null ? new ArrayList<>() : new ArrayList<>(items);
        this.mode = mode;
    }

    /** Rows in both modes; the host's layout manager sets the columns. */
    public void setGridMode(boolean gridMode) {
        this.gridMode = gridMode;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setItems(List<MusicItemInfo> newItems) {
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
        // Refreshes the whole list, since the old and new contents are not compared.
        notifyDataSetChanged();
    }

    public void addItems(List<MusicItemInfo> newItems) {
        if (newItems == null || newItems.isEmpty()) {
            return;
        }
        // Example: with 10 items and 3 added, rows 10 to 12 are reported as inserted and the
        // existing rows stay bound.
        int start = items.size();
        items.addAll(newItems);
        notifyItemRangeInserted(start, newItems.size());
    }

    public List<MusicItemInfo> getItems() {
        return items;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_lib_media, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        MusicItemInfo item = items.get(position);
        holder.titleTV.setText(item.getTrack());
        // artistTV comes from findViewById and is null if the layout lacks the id, hence the
        // check.
        if (holder.artistTV != null) {
            holder.artistTV.setText(TextUtils.isEmpty(item.getArtist()) ? item.getDuration() : item.getArtist());
        }
        holder.itemView.setOnClickListener(v -> {
            // With no listener set, taps are ignored.
            if (listener != null) {
                listener.onItemClick(position, item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView titleTV;
        final TextView artistTV;

        Holder(View itemView) {
            super(itemView);
            titleTV = itemView.findViewById(R.id.title_tv);
            artistTV = itemView.findViewById(R.id.artist_tv);
        }
    }
}
