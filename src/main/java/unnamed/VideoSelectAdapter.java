/*
 * Shows YTItem rows through VideoListAdapter.Holder on a layout that adds a check box, with the
 * selection kept in the caller-supplied selectedItems. A tap toggles the item's membership,
 * rebinds that row so the box follows, and passes the same list to listener.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.galvalia.app.youtube.api.model.YTItem;
import com.mp4mp3.R;

import java.util.List;

/**
 * Videos with a check box each; a tap picks or unpicks the video and tells the listener.
 */
public class VideoSelectAdapter extends RecyclerView.Adapter<VideoListAdapter.Holder> {
    public interface OnSelectionChangedListener {
        void onSelectionChanged(List<YTItem> selected);
    }

    public Context context;
    public List<YTItem> items;
    /**
     * Must be set, with items, before the first bind. Membership uses the items' equals, and the
     * list is changed in place, so the caller sees every toggle.
     */
    public List<YTItem> selectedItems;
    public OnSelectionChangedListener listener;

    public VideoSelectAdapter(int type) {
    }

    @Override
    public VideoListAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VideoListAdapter.Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.yt_video_select_item, parent, false));
    }

    @Override
    public void onBindViewHolder(VideoListAdapter.Holder holder, int position) {
        YTItem item = items.get(position);
        holder.bind(item.title, item.createInfoText(), item.thumbnail);
        CheckBox checkBox = holder.itemView.findViewById(R.id.check_box);
        checkBox.setChecked(selectedItems.contains(item));
        holder.itemView.setOnClickListener(v -> {
            if (selectedItems.contains(item)) {
                selectedItems.remove(item);
            } else {
                selectedItems.add(item);
            }
            // Uses the holder's current position rather than the bound one, since rows may have
            // moved after binding. The rebind refreshes the check box from selectedItems.
            notifyItemChanged(holder.getAdapterPosition());
            if (listener != null) {
                // The listener gets the live list, not a copy, so a kept reference also sees later
                // toggles.
                listener.onSelectionChanged(selectedItems);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
