/*
 * Shows each emoji as large centered text in a grid cell built in code, without a layout file, and
 * passes the tapped item to the select listener when one is set.
 */
package adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torlabex.whatsapp.stickers.telegram.TEmojiItem;

import java.util.List;

/**
 * Emoji in a grid; a tap picks one.
 */
public class EmojiGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface EmojiSelectListener {
        void onEmojiSelected(TEmojiItem item);
    }

    private final Context context;
    private final List<TEmojiItem> items;
    private EmojiSelectListener listener;

    public EmojiGridAdapter(Context context, List<TEmojiItem> items) {
        this.context = context;
        this.items = items;
    }

    public void setSelectListener(EmojiSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(24);
        // Cell height is an eighth of the screen width: on a screen 1080 pixels wide each cell is
        // 135 pixels tall, while the width fills the span the grid gives it.
        int size = parent.getResources().getDisplayMetrics().widthPixels / 8;
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
        // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract and this cell
        // needs no fields of its own.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TEmojiItem item = items.get(position);
        ((TextView) holder.itemView).setText(item.emoji);
        // The item is captured at bind time, so a tap reports the emoji this row was last bound
        // to.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onEmojiSelected(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows an empty grid.
        return items == null ? 0 : items.size();
    }
}
