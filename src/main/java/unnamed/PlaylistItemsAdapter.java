/*
 * Each row's title and subtitle come from the YouTube item's title and info text, or from the
 * library item's track and artist. Both tap handlers change the shared pick state through their
 * action, then rebind the tapped row so its check box shows the new state.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvalia.app.youtube.api.model.YTItem;
import com.mp4mp3.R;
import com.torlabex.download.engine.db.MusicItemInfo;

import java.util.List;

/**
 * Rows of a source playlist's items (library items or YouTube items). A tap runs clickAction and
 * the check box runs secondaryAction; a selectable row shows whether its item is picked.
 */
public class PlaylistItemsAdapter extends RecyclerView.Adapter<PlaylistItemsAdapter.Holder> {
    public final Context context;
    /**
     * Holds YTItem or MusicItemInfo entries; any other type fails the cast in onBindViewHolder.
     */
    public List items;
    /** 0 video rows, 2 song rows. */
    public int viewType;
    public boolean selectable;
    public PlaylistItemAction clickAction;
    public PlaylistItemAction secondaryAction;

    public PlaylistItemsAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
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

    @Override
    public int getItemViewType(int position) {
        // Gives every row the one viewType field. onCreateViewHolder ignores the type and inflates
        // the same layout for all rows.
        return viewType;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.music_ui_item_select, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Object item = items.get(position);
        if (item instanceof YTItem) {
            holder.titleTV.setText(((YTItem) item).title);
            holder.subtitleTV.setText(((YTItem) item).createInfoText());
        } else {
            holder.titleTV.setText(((MusicItemInfo) item).getTrack());
            holder.subtitleTV.setText(((MusicItemInfo) item).getArtist());
        }
        holder.checkBox.setVisibility(selectable ? View.VISIBLE : View.GONE);
        // The state comes from clickAction alone, so a row whose clickAction is null is never
        // shown checked, whatever secondaryAction holds.
        holder.checkBox.setChecked(selectable && clickAction != null && clickAction.isSelected(item));
        holder.itemView.setOnClickListener(v -> {
            if (clickAction != null) {
                clickAction.run(item);
                // Reads the holder's position at tap time rather than the bound one, since the row
                // may have moved after binding.
                notifyItemChanged(holder.getBindingAdapterPosition());
            }
        });
        holder.checkBox.setOnClickListener(v -> {
            if (secondaryAction != null) {
                secondaryAction.run(item);
                notifyItemChanged(holder.getBindingAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return items == null ? 0 : items.size();
    }
}
