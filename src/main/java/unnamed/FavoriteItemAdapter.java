/*
 * Shows a favorite pack's GIFs in a grid, with its state in public fields that the owning screen
 * sets: context, items, selectMode, selectedItems and selectionListener. Each bound cell gets a
 * click listener. In select mode, a tap toggles the item in selectedItems, reports the new count
 * and rebinds that cell. Outside select mode, a tap opens GifDetailActivity. A long press starts
 * selection only when context is a FavoriteDetailActivity and select mode is off.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.mp4mp3.R;
import com.tenor.android.core.model.impl.Result;
import com.torlabex.whatsapp.gif.db.GifItemInfo;
import com.torlabex.whatsapp.gif.ui.FavoriteDetailActivity;
import com.torlabex.whatsapp.gif.ui.GifDetailActivity;
import com.torlabex.whatsapp.gif.ui.view.GifView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The GIFs of a favorite pack in a grid. A tap opens the GIF, or in select mode selects it; a
 * long press on the pack screen starts select mode there.
 */
public class FavoriteItemAdapter extends RecyclerView.Adapter<FavoriteItemAdapter.ItemHolder> {
    /** Width of one column; set by the list for its screen. */
    public static int itemWidth;

    /**
     * The click listeners start activities with this context, so it must be set before the first
     * tap.
     */
    public Context context;
    public List<GifItemInfo> items;
    /**
     * Selection is kept by GifItemInfo equality in a HashSet, so it relies on GifItemInfo's equals
     * and hashCode.
     */
    public Set<GifItemInfo> selectedItems = new HashSet<>();
    public boolean selectMode;
    public SelectionListener selectionListener;

    public interface SelectionListener {
        void onSelectedCountChanged(int count);
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        final GifView gifView;
        final ImageView selectIV;

        ItemHolder(View itemView) {
            super(itemView);
            gifView = itemView.findViewById(R.id.gifView);
            selectIV = itemView.findViewById(R.id.selectIV);
        }
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.gif_favorite_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        GifItemInfo item = items.get(position);
        holder.gifView.render(item.getResult(), position, itemWidth, true);
        holder.selectIV.setVisibility(selectMode ? View.VISIBLE : View.GONE);
        // The cell shows as selected when its item is in selectedItems. The notifyItemChanged
        // after a toggle rebinds the cell, and that is what updates this state.
        holder.selectIV.setSelected(selectedItems.contains(item));
        holder.gifView.setGifClickListener(new GifClickListener() {
            @Override
            public void onGifClick(Result result) {
                // The position is read when the tap happens, not captured at bind time, because
                // items may have moved since. NO_POSITION means the holder is being removed, so
                // the tap is dropped.
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                if (selectMode) {
                    GifItemInfo clicked = items.get(pos);
                    // remove returns false when the item was not selected, so this one call does
                    // both jobs: a selected item is cleared, and an unselected one is added.
                    if (!selectedItems.remove(clicked)) {
                        selectedItems.add(clicked);
                    }
                    if (selectionListener != null) {
                        selectionListener.onSelectedCountChanged(selectedItems.size());
                    }
                    notifyItemChanged(pos);
                } else {
                    Intent intent = new Intent(context, GifDetailActivity.class);
                    intent.putExtra("item", result);
                    context.startActivity(intent);
                }
            }

            @Override
            public void onGifLongClick(Result result) {
                int pos = holder.getAdapterPosition();
                if (!selectMode && pos != RecyclerView.NO_POSITION && context instanceof FavoriteDetailActivity) {
                    ((FavoriteDetailActivity) context).startSelection(pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null item list counts as an empty grid.
        return items == null ? 0 : items.size();
    }
}
