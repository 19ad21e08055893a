/*
 * Lists songs with a check box each, keeping the checked state as a set of row indexes rather than
 * song objects. A tap toggles the row's index. selectAll, deselectAll and each tap rebind all rows
 * and tell the listener the new count. getSelectedSongs walks the song list in order and keeps the
 * songs whose index is in the set. Album rows are numbered from one.
 */
package adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mp4mp3.R;
import com.torlabex.download.engine.model.TSongInfo;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Songs with check boxes; a tap checks or unchecks a song. The listener hears the number checked
 * after each change.
 */
public class SongListAdapter extends RecyclerView.Adapter<SongListAdapter.Holder> {
    public interface OnSelectionChangedListener {
        void onSelectionChanged(int count);
    }

    private final Activity activity;
    private final List<TSongInfo> songs;
    private final boolean isAlbum;
    /**
     * These are indexes, not songs, so they stay meaningful only while the held song list keeps
     * its order and length.
     */
    private final Set<Integer> selected = new LinkedHashSet<>();
    private OnSelectionChangedListener listener;

    public SongListAdapter(Activity activity, List<TSongInfo> songs, boolean isAlbum) {
        this.activity = activity;
        this.songs = songs;
        this.isAlbum = isAlbum;
    }

    public void setOnSelectionChangedListener(OnSelectionChangedListener listener) {
        this.listener = listener;
    }

    public void selectAll() {
        for (int i = 0; i < songs.size(); i++) {
            selected.add(i);
        }
        onSelectionChanged();
    }

    public void deselectAll() {
        selected.clear();
        onSelectionChanged();
    }

    public boolean isAllSelected() {
        // Compares sizes only; with five songs and indexes 0 to 4 added it is true, and an empty
        // song list with nothing selected is also true.
        return selected.size() == songs.size();
    }

    /** The checked songs, in list order. */
    public List<TSongInfo> getSelectedSongs() {
        List<TSongInfo> result = new ArrayList<>();
        for (int i = 0; i < songs.size(); i++) {
            // Walking by index returns songs in list order, not in the order they were tapped.
            if (selected.contains(i)) {
                result.add(songs.get(i));
            }
        }
        return result;
    }

    private void onSelectionChanged() {
        notifyDataSetChanged();
        if (listener != null) {
            listener.onSelectionChanged(selected.size());
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.music_ui_item_select, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        TSongInfo song = songs.get(position);
        // Album numbering is one-based; for example, position 0 shows "1. " followed by the track
        // name.
        holder.titleTV.setText(isAlbum ? (position + 1) + ". " + song.trackName : song.trackName);
        holder.subtitleTV.setText(song.artistName);
        holder.checkBox.setChecked(selected.contains(position));
        holder.itemView.setOnClickListener(v -> {
            // Reads the position when tapped rather than the one captured at bind.
            int index = holder.getAdapterPosition();
            // index is boxed to an Integer, and Set.remove takes an Object, so this removes that
            // value; when it was absent it is added, which toggles the row.
            if (!selected.remove(index)) {
                selected.add(index);
            }
            onSelectionChanged();
        });
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final CheckBox checkBox;
        final TextView titleTV;
        final TextView subtitleTV;

        Holder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.check_box);
            titleTV = itemView.findViewById(R.id.title_tv);
            subtitleTV = itemView.findViewById(R.id.subtitle_tv);
        }
    }
}
