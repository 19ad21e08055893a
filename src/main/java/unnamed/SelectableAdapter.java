/*
 * RecyclerView adapter over folder paths that shows each path by its last name with a selected or
 * unselected icon. A tap toggles the path in selectedItems, redraws every row and, when the
 * listener is a SelectionListener, sends it a copy of the selection.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mp4mp3.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Folder rows that a tap selects or clears; the listener, a SelectionListener, is told each
 * change.
 */
public class SelectableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Full paths; rows show only new File(path).getName(), so "/a/b/Music" reads "Music".
     */
    public List<String> items = new ArrayList<>();

    /**
     * Entries are matched by String equality on the full path and kept in the order they were
     * tapped.
     */
    public ArrayList<String> selectedItems = new ArrayList<>();

    /**
     * Typed as Object; only a SelectionListener is told of changes, and anything else is ignored.
     */
    public Object listener;

    public List<String> getSelection() {
        // Returns a copy, so changes made by the caller don't alter the adapter's selection.
        return new ArrayList<>(selectedItems);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout's root must be a TextView, because onBindViewHolder casts itemView to one.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.tb_folder_item, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String item = items.get(position);
        TextView view = (TextView) holder.itemView;
        view.setText(new File(item).getName());
        boolean selected = selectedItems.contains(item);
        view.setSelected(selected);
        view.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                selected ? R.drawable.base_ic_selected : R.drawable.base_ic_unselect, 0);
        view.setOnClickListener(v -> {
            // remove returns true when the path was already selected, so one call both detects and
            // clears it; otherwise the path is added.
            if (!selectedItems.remove(item)) {
                selectedItems.add(item);
            }
            // Redraws every row so the selection state and icons match.
            notifyDataSetChanged();
            if (listener instanceof SelectionListener) {
                ((SelectionListener) listener).onSelectionChanged(getSelection());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
