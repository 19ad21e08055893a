/*
 * Binds sticker packs into rows showing the name, the sticker count, a cover built from each
 * sticker's image URL and an add button. Unavailable packs are dimmed to half opacity and lose the
 * add button. A tap opens the pack editor with the pack as an extra, or in select mode toggles the
 * pack in a selection list and reports that list's size. setSelectMode always empties the
 * selection, setPacks keeps only the selections still in the new list, and takeSelectedPacks
 * removes the selected packs from the held list and returns them.
 */
package adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torlabex.whatsapp.stickers.ui.EditPackInfoActivity;
import com.torlabex.whatsapp.stickers.ui.view.StickerCoverView;

import java.util.ArrayList;
import java.util.List;

import data.PackCover;
import data.PackInfo;
import res.AppIds;
import res.AppLayouts;
import res.AppStrings;
import whatsapp.WhatsAppUtils;

/**
 * Sticker packs with a preview of their first stickers. A tap opens the pack's details; the add
 * button asks WhatsApp to add the pack. In select mode a tap selects the pack instead.
 */
public class PackListAdapter extends RecyclerView.Adapter<PackListAdapter.PackHolder> {
    public interface OnSelectionCountChangedListener {
        void onSelectionCountChanged(int count);
    }

    private final Context context;
    /**
     * The constructor keeps the caller's list itself, so takeSelectedPacks before any setPacks
     * removes packs from that same list; after setPacks it is a private copy.
     */
    private List<PackInfo> packs;
    /**
     * Packs chosen in select mode, matched by equals through contains, remove and retainAll.
     */
    private final List<PackInfo> selected = new ArrayList<>();
    private boolean selectMode;
    private OnSelectionCountChangedListener selectionListener;

    static class PackHolder extends RecyclerView.ViewHolder {
        final TextView nameTV;
        final TextView countTV;
        final StickerCoverView coverView;
        final View addBtn;
        final ImageView selectIV;

        PackHolder(View itemView) {
            super(itemView);
            nameTV = itemView.findViewById(AppIds.packNameTV);
            countTV = itemView.findViewById(AppIds.packCountTV);
            coverView = itemView.findViewById(AppIds.stickerCoverView);
            addBtn = itemView.findViewById(AppIds.addToWhatsAppBtn);
            selectIV = itemView.findViewById(AppIds.selectIV);
        }
    }

    public PackListAdapter(Context context, List<PackInfo> packs) {
        this.context = context;
        this.packs = packs;
    }

    public void setPacks(List<PackInfo> packs) {
        // A null list becomes an empty one, and the copy keeps later removals in takeSelectedPacks
        // away from the caller's list.
        this.packs = packs == null ? new ArrayList<>() : new ArrayList<>(packs);
        // Keeps only selections that still appear in the new list; for example, selected {A, B}
        // with new packs {B, C} leaves {B}.
        selected.retainAll(this.packs);
        notifyDataSetChanged();
    }

    public boolean isSelectMode() {
        return selectMode;
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        // Entering or leaving select mode always starts from an empty selection; the full rebind
        // shows or hides the select icon and the add buttons on every row.
        selected.clear();
        notifyDataSetChanged();
    }

    public void setOnSelectionCountChangedListener(OnSelectionCountChangedListener listener) {
        selectionListener = listener;
    }

    public List<PackInfo> getSelectedPacks() {
        return new ArrayList<>(selected);
    }

    /**
     * The selected packs, which leave the list.
     */
    public List<PackInfo> takeSelectedPacks() {
        // The copy is taken before selected is cleared, so the returned list still holds the
        // packs.
        List<PackInfo> taken = new ArrayList<>(selected);
        packs.removeAll(taken);
        selected.clear();
        notifyDataSetChanged();
        return taken;
    }

    @Override
    public PackHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PackHolder(LayoutInflater.from(parent.getContext()).inflate(AppLayouts.packItemLayout, parent, false));
    }

    @Override
    public void onBindViewHolder(PackHolder holder, int position) {
        PackInfo pack = packs.get(position);
        holder.nameTV.setText(pack.name);
        // A null sticker list counts as zero and gives the cover an empty image list.
        int count = pack.stickers == null ? 0 : pack.stickers.size();
        holder.countTV.setText(context.getString(AppStrings.STICKER_COUNT_FORMAT, count));
        List<String> images = new ArrayList<>();
        if (pack.stickers != null) {
            for (PackCover sticker : pack.stickers) {
                images.add(sticker.getImageUrl());
            }
        }
        holder.coverView.update(images);
        holder.itemView.setAlpha(pack.unavailable ? 0.5f : 1f);
        // The add button shows only outside select mode and only for available packs.
        holder.addBtn.setVisibility(selectMode || pack.unavailable ? View.GONE : View.VISIBLE);
        holder.addBtn.setOnClickListener(v -> WhatsAppUtils.addPack(context, pack.getIdentifier(), pack.name));
        holder.selectIV.setVisibility(selectMode ? View.VISIBLE : View.GONE);
        holder.selectIV.setSelected(selected.contains(pack));
        holder.itemView.setOnClickListener(v -> {
            if (selectMode) {
                // remove returns false when the pack was not selected, and it is then added, so
                // each tap flips the pack's state.
                if (!selected.remove(pack)) {
                    selected.add(pack);
                }
                // Reads the position at tap time, because the bound position can be stale by then;
                // only this row is redrawn.
                notifyItemChanged(holder.getAdapterPosition());
                if (selectionListener != null) {
                    selectionListener.onSelectionCountChanged(selected.size());
                }
            } else {
                Intent intent = new Intent(context, EditPackInfoActivity.class);
                // putExtra needs PackInfo to be Parcelable or Serializable for this call to
                // compile.
                intent.putExtra("packInfo", pack);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Guards against a null list passed to the constructor.
        return packs == null ? 0 : packs.size();
    }
}
