/*
 * Lists cached songs with their sizes and keeps a set of the selected entries. Every change to the
 * selection goes through onSelectionChanged, which redraws all rows and sends the listener the
 * selected count. To drop entries a caller selects them and calls removeSelectedItems, which
 * changes only the adapter's list.
 */
package adapter;

import android.content.Context;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mp4mp3.R;
import com.torlabex.download.engine.db.MusicItemInfo;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The cached songs with their size; a tap selects or unselects a row.
 */
public class CacheAdapter extends RecyclerView.Adapter<CacheAdapter.Holder> {
    public static class CacheItem {
        public MusicItemInfo info;
        public String title;
        public long size;
    }

    public interface OnSelectionChangedListener {
        void onSelectionChanged(int count);
    }

    private final Context context;
    private final List<CacheItem> items = new ArrayList<>();
    /**
     * CacheItem does not override equals, so membership is by the same object; insertion order
     * gives getSelectedItems the order in which rows were picked.
     */
    private final Set<CacheItem> selected = new LinkedHashSet<>();
    private OnSelectionChangedListener listener;

    public CacheAdapter(Context context) {
        this.context = context;
    }

    public void setOnSelectionChangedListener(OnSelectionChangedListener listener) {
        this.listener = listener;
    }

    public void setItems(List<CacheItem> newItems) {
        items.clear();
        items.addAll(newItems);
        // Keeps only selections whose object is also in the new list; a fresh CacheItem for the
        // same song counts as a different entry and starts unselected.
        selected.retainAll(items);
        notifyDataSetChanged();
    }

    public List<CacheItem> getSelectedItems() {
        return new ArrayList<>(selected);
    }

    public void selectAll() {
        selected.addAll(items);
        onSelectionChanged();
    }

    public void clearSelection() {
        selected.clear();
        onSelectionChanged();
    }

    public void removeSelectedItems() {
        // The list loses every selected entry before the set is emptied, so the listener then
        // hears a count of zero.
        items.removeAll(selected);
        selected.clear();
        onSelectionChanged();
    }

    private void onSelectionChanged() {
        notifyDataSetChanged();
        if (listener != null) {
            listener.onSelectionChanged(selected.size());
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_cache, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        CacheItem item = items.get(position);
        // An explicit title wins; without one the song info's own title is shown.
        String title = item.title != null ? item.title : item.info.title;
        holder.titleTV.setText(title);
        // The byte count becomes a short size string with a unit, such as MB, in the context's
        // locale.
        holder.sizeTV.setText(Formatter.formatFileSize(context, item.size));
        holder.itemView.setSelected(selected.contains(item));
        holder.itemView.setOnClickListener(v -> {
            // remove returns false when the entry was not selected, so one step toggles it; the
            // listener hears the count after each tap.
            if (!selected.remove(item)) {
                selected.add(item);
            }
            onSelectionChanged();
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView titleTV;
        final TextView sizeTV;

        Holder(View view) {
            super(view);
            titleTV = view.findViewById(R.id.cache_title_tv);
            sizeTV = view.findViewById(R.id.cache_size_tv);
        }
    }
}
