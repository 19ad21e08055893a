/*
 * Shows Tenor results in a two-column grid, with the cell width worked out from the screen width.
 * The adapter keeps its own copy of the items, so setData can clear and append them. updateResults
 * and appendData both forward to setData, which redraws the whole list. A tap opens
 * GifDetailActivity with the result and a flag that tells whether GIF select mode is on.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mp4mp3.R;
import com.tenor.android.core.model.impl.Result;
import com.torlabex.whatsapp.gif.ui.GifDetailActivity;
import com.torlabex.whatsapp.gif.ui.view.GifView;

import java.util.ArrayList;
import java.util.List;

/**
 * A two-column grid of GIF results. A tap opens the GIF's detail screen; while the GIF screens
 * pick an item for a pack, the detail screen opens for editing.
 */
public class GifAdapter extends RecyclerView.Adapter<GifAdapter.GifHolder> {
    public final Context context;
    public ArrayList<Result> items;

    public static class GifHolder extends RecyclerView.ViewHolder {
        final GifView gifView;

        GifHolder(View itemView) {
            super(itemView);
            gifView = itemView.findViewById(R.id.gifView);
        }
    }

    public GifAdapter(Context context, List<Result> items) {
        this.context = context;
        // The items are copied into a new ArrayList, so the clear and addAll in setData change
        // only this adapter's list, never the caller's.
        this.items = new ArrayList<>(items);
    }

    /**
     * Replaces the items when clear is set, else appends them.
     */
    public void setData(List<Result> data, boolean clear) {
        if (clear) {
            items.clear();
        }
        // Null data with clear set empties the list; with clear unset it leaves the list as it
        // was. Either way the list is redrawn.
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void updateResults(List<Result> data, boolean init) {
        setData(data, init);
    }

    public void appendData(List<Result> data, boolean clear) {
        setData(data, clear);
    }

    @Override
    public GifHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GifHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.gif_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(GifHolder holder, int position) {
        Result result = items.get(position);
        int margin = context.getResources().getDimensionPixelOffset(R.dimen.gif_item_margin);
        // The two columns share the screen width minus three margins (left, middle and right). For
        // example, 1080 px with a 12 px margin gives (1080 - 36) / 2 = 522 px.
        int width = (context.getResources().getDisplayMetrics().widthPixels - margin * 3) / 2;
        holder.gifView.render(result, position, width, true);
        holder.gifView.setGifClickListener(new GifClickListener() {
            @Override
            public void onGifClick(Result clicked) {
                Intent intent = new Intent(context, GifDetailActivity.class);
                intent.putExtra("item", clicked);
                // The flag is read when the tap happens, so it follows whatever the select mode is
                // at that moment, not at bind time.
                intent.putExtra("isFromPack", GifModeSettings.isGifSelectMode());
                context.startActivity(intent);
            }

            // A long press does nothing in this grid.
            @Override
            public void onGifLongClick(Result clicked) {
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null item list counts as an empty grid.
        return items == null ? 0 : items.size();
    }
}
