/*
 * Shows Telegram sticker sets as rows with the first sticker, the title and the sticker count, and
 * a tap opens the set's detail screen with the set as an extra. The constructor and setData copy
 * the given list. Called off the main thread, setData reposts itself through
 * AppUtils.runOnUiThread, so the list swap and redraw run only on the main thread. appendData adds
 * to the held list and notifies just the new range. replaceItems and appendItems forward to these
 * two, and the query string is only stored for callers.
 */
package adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torlabex.whatsapp.stickers.telegram.TStickerSet;
import com.torlabex.whatsapp.stickers.ui.TStickerSetDetailActivity;
import com.torlabex.whatsapp.stickers.ui.view.TStickerView;

import java.util.ArrayList;
import java.util.List;

import res.AppIds;
import res.AppLayouts;
import res.AppStrings;
import util.AppUtils;

/**
 * Telegram sticker sets, one row each (tray sticker, title, count); a tap opens the set. The list
 * may be replaced from any thread; the change is applied on the main thread.
 */
public class StickerResultAdapter extends RecyclerView.Adapter<StickerResultAdapter.SetHolder> {
    private final Context context;
    private List<TStickerSet> data;
    private String query;

    static class SetHolder extends RecyclerView.ViewHolder {
        final TStickerView trayView;
        final TextView titleTV;
        final TextView countTV;

        SetHolder(View itemView) {
            super(itemView);
            trayView = itemView.findViewById(AppIds.trayStickerView);
            titleTV = itemView.findViewById(AppIds.setTitleTV);
            countTV = itemView.findViewById(AppIds.setCountTV);
        }
    }

    public StickerResultAdapter(Context context, List<TStickerSet> data) {
        this.context = context;
        // Copying a null list throws a NullPointerException, so the constructor needs a non-null
        // list, unlike setData.
        this.data = new ArrayList<>(data);
    }

    public List<TStickerSet> getData() {
        // Returns the held list itself, not a copy.
        return data;
    }

    /**
     * A null list (no cached sets) leaves the list as it is.
     */
    public void setData(List<TStickerSet> sets) {
        if (sets == null) {
            return;
        }
        // Compares this thread's looper with the main one; a background thread has none or a
        // different one.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // The repost re-enters setData on the main thread, where the null check passes again
            // and the swap runs.
            AppUtils.runOnUiThread(() -> setData(sets));
            return;
        }
        data = new ArrayList<>(sets);
        notifyDataSetChanged();
    }

    public void appendData(List<TStickerSet> sets) {
        if (sets == null) {
            return;
        }
        // New rows start at the old size; for example, 20 sets plus 10 appended announces an
        // insert at positions 20 to 29.
        int start = data.size();
        data.addAll(sets);
        notifyItemRangeInserted(start, sets.size());
    }

    public void replaceItems(List<TStickerSet> sets) {
        setData(sets);
    }

    public void appendItems(List<TStickerSet> sets) {
        appendData(sets);
    }

    /**
     * The text the shown sets were searched for.
     */
    public void setQuery(String query) {
        this.query = query;
    }

    public String getQuery() {
        return query;
    }

    @Override
    public SetHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SetHolder(LayoutInflater.from(parent.getContext()).inflate(AppLayouts.stickerSetItemLayout, parent, false));
    }

    @Override
    public void onBindViewHolder(SetHolder holder, int position) {
        TStickerSet set = data.get(position);
        holder.titleTV.setText(set.title);
        // The count shown is the set's stickerCount field, not the size of its sticker list.
        holder.countTV.setText(context.getString(AppStrings.STICKER_COUNT_FORMAT, set.stickerCount));
        // Sets with no stickers, or a null list, skip the tray load.
        if (set.tstickers != null && !set.tstickers.isEmpty()) {
            holder.trayView.loadSticker(set.tstickers.get(0));
        }
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(context, TStickerSetDetailActivity.class);
            intent.putExtra("tStickerSet", set);
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
