/*
 * Shows the stickers of one Telegram set in a grid, reading directly from the set's sticker list.
 * In selection mode every cell shows a remove mark. A tap on a sticker deletes it from the set
 * itself, updates the set's stickerCount, animates the removal and reports the remaining count.
 * Outside selection mode taps do nothing. Counts come from the list size, and a null list counts
 * as zero.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torlabex.whatsapp.stickers.telegram.TStickerSet;
import com.torlabex.whatsapp.stickers.ui.view.TStickerView;

import res.AppIds;
import res.AppLayouts;

/**
 * The stickers of a Telegram set in a grid. In selection mode a tap takes the sticker out of the
 * set, and the listener hears the new count.
 */
public class StickerSetAdapter extends RecyclerView.Adapter<StickerSetAdapter.StickerHolder> {
    public interface OnCountChangedListener {
        void onCountChanged(int count);
    }

    private final Context context;
    /**
     * Shared with the caller: removals here change this object, so anyone holding the set sees
     * fewer stickers.
     */
    private final TStickerSet stickerSet;
    private boolean selectionMode;
    private OnCountChangedListener countListener;

    static class StickerHolder extends RecyclerView.ViewHolder {
        final TStickerView stickerView;
        final View removeMark;

        StickerHolder(View itemView) {
            super(itemView);
            stickerView = itemView.findViewById(AppIds.tStickerView);
            removeMark = itemView.findViewById(AppIds.removeMark);
        }
    }

    public StickerSetAdapter(Context context, TStickerSet stickerSet) {
        this.context = context;
        this.stickerSet = stickerSet;
    }

    public boolean isSelectionMode() {
        return selectionMode;
    }

    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
        // Rebinds every cell so that its remove mark is shown or hidden.
        notifyDataSetChanged();
    }

    public int getStickerCount() {
        return stickerSet.tstickers == null ? 0 : stickerSet.tstickers.size();
    }

    public void setOnCountChangedListener(OnCountChangedListener listener) {
        countListener = listener;
    }

    @Override
    public StickerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StickerHolder(LayoutInflater.from(parent.getContext()).inflate(AppLayouts.setStickerItemLayout, parent, false));
    }

    @Override
    public void onBindViewHolder(StickerHolder holder, int position) {
        // Binding never happens for a null list, because getItemCount then returns zero.
        holder.stickerView.loadSticker(stickerSet.tstickers.get(position));
        holder.removeMark.setVisibility(selectionMode ? View.VISIBLE : View.GONE);
        holder.stickerView.setOnItemClickListener(v -> {
            // The position is read at tap time. NO_POSITION, which RecyclerView reports for a row
            // it has not yet laid out or is removing, is ignored.
            int pos = holder.getAdapterPosition();
            if (!selectionMode || pos == RecyclerView.NO_POSITION) {
                return;
            }
            stickerSet.tstickers.remove(pos);
            // Keeps the count field in step with the list; for example, 30 stickers less one
            // leaves stickerCount at 29.
            stickerSet.stickerCount = stickerSet.tstickers.size();
            // An item removal instead of a full rebind lets later cells shift down. Their holders
            // read the position at tap time, so they still remove the right sticker.
            notifyItemRemoved(pos);
            if (countListener != null) {
                countListener.onCountChanged(getStickerCount());
            }
        });
    }

    @Override
    public int getItemCount() {
        return getStickerCount();
    }
}
