/*
 * Binds bookmark rows and keeps a set of checked positions that matters only in selection mode.
 * Outside that mode a tap opens the row's url in the browser; inside it a tap toggles the position
 * and reports the new count to the listener. A long press always goes to the listener with the
 * position and the row view. setItems and setSelectionState both clear the checked set, so callers
 * read getSelectedItems before replacing the list.
 */
package adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mp4mp3.R;
import com.torlabex.browser.ui.BrowserMainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import data.HistoryItem;

/**
 * The bookmark rows. A tap opens the page in the browser; in selection mode it checks or
 * unchecks the row and tells the listener how many are checked. A long press tells the listener.
 */
public class BookmarkAdapter extends RecyclerView.Adapter<BookmarkAdapter.Holder> {
    private final Context mContext;
    private List<HistoryItem> mItems;
    /**
     * Positions, not items, kept sorted, so getSelectedItems returns rows in list order; they
     * point at the right rows only while the list is unchanged.
     */
    private final TreeSet<Integer> mSelected = new TreeSet<>();
    private boolean mSelectionMode;
    private Listener mListener;

    public interface Listener {
        void onItemClick(int selectedSize);

        void onItemLongClick(int pos, View itemView);
    }

    public BookmarkAdapter(Context context, List<HistoryItem> items) {
        mContext = context;
        mItems = items;
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    public void setItems(List<HistoryItem> items) {
        mItems = items;
        // Old positions may name other rows or lie past the end of the new list, so they are
        // dropped.
        mSelected.clear();
        notifyDataSetChanged();
    }

    public boolean isSelectionMode() {
        return mSelectionMode;
    }

    /** Turns selection mode on or off; pos is the only checked row, or -1 for none. */
    public void setSelectionState(boolean selectionMode, int pos) {
        mSelectionMode = selectionMode;
        mSelected.clear();
        // An out-of-range pos is ignored, so entering selection mode with -1 or a stale position
        // starts with nothing checked.
        if (selectionMode && pos >= 0 && pos < mItems.size()) {
            mSelected.add(pos);
        }
        notifyDataSetChanged();
    }

    /** The checked positions. */
    public List<Integer> getSelectedList() {
        return new ArrayList<>(mSelected);
    }

    public List<HistoryItem> getSelectedItems() {
        List<HistoryItem> items = new ArrayList<>();
        // Each checked position indexes the current list; checked {4, 1} yields row 1 then row 4.
        for (int pos : mSelected) {
            items.add(mItems.get(pos));
        }
        return items;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_history, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        HistoryItem item = mItems.get(position);
        holder.titleTV.setText(item.name);
        holder.urlTV.setText(item.url);
        holder.itemView.setSelected(mSelected.contains(position));
        holder.itemView.setOnClickListener(v -> {
            // The holder's position is read at tap time, since the position given to this bind can
            // be stale after inserts or moves.
            int pos = holder.getAdapterPosition();
            if (!mSelectionMode) {
                mContext.startActivity(new Intent(mContext, BrowserMainActivity.class).putExtra("url", item.url));
                return;
            }
            // remove returns false when the position was not checked, so this one step toggles: an
            // absent position is added.
            if (!mSelected.remove(pos)) {
                mSelected.add(pos);
            }
            notifyItemChanged(pos);
            if (mListener != null) {
                mListener.onItemClick(mSelected.size());
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            if (mListener != null) {
                mListener.onItemLongClick(holder.getAdapterPosition(), v);
            }
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return mItems == null ? 0 : mItems.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView titleTV;
        final TextView urlTV;

        Holder(View itemView) {
            super(itemView);
            titleTV = itemView.findViewById(R.id.titleTV);
            urlTV = itemView.findViewById(R.id.urlTV);
        }
    }
}
