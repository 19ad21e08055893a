/*
 * Binds a list of favorite packs to rows that show cover, name and GIF count. The owner sets
 * context and items before the list shows. The index given at construction picks what a tap does
 * in onPackClicked, which subclasses may override: index 9 opens FavoriteDetailActivity with the
 * pack's id, and other indexes do nothing.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mp4mp3.R;
import com.torlabex.whatsapp.gif.db.GifPackInfo;
import com.torlabex.whatsapp.gif.ui.FavoriteDetailActivity;

import java.util.List;

import image.ImageLoader;

/**
 * Rows of favorite packs (cover, name, GIF count) of a list; the case number says which list.
 * A tap on the pack list opens the pack.
 */
public class FavoritePackListAdapter extends RecyclerView.Adapter<FavoritePackListAdapter.PackHolder> {
    /**
     * Tells which list this adapter serves; only 9 has a tap action here.
     */
    private final int index;
    public Context context;
    public List<GifPackInfo> items;

    static class PackHolder extends RecyclerView.ViewHolder {
        final ImageView coverIV;
        final TextView nameTV;
        final TextView countTV;

        PackHolder(View itemView) {
            super(itemView);
            coverIV = itemView.findViewById(R.id.coverIV);
            nameTV = itemView.findViewById(R.id.nameTV);
            countTV = itemView.findViewById(R.id.countTV);
        }
    }

    public FavoritePackListAdapter(int index) {
        this.index = index;
    }

    @Override
    public PackHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PackHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.gif_favorite_pack_item, parent, false));
    }

    @Override
    public void onBindViewHolder(PackHolder holder, int position) {
        GifPackInfo pack = items.get(position);
        holder.nameTV.setText(pack.name);
        // The count is the size of the pack's gifItemInfoList, put into the gif_count string; a
        // pack of 4 GIFs gets that string filled with 4.
        holder.countTV.setText(context.getString(R.string.gif_count, pack.gifItemInfoList.size()));
        // The palette drawable shows in the cover's place until the cover image loads.
        ImageLoader.with(context).load(pack.getCoverUrl()).placeholder(R.drawable.color_gif_palette_0).into(holder.coverIV);
        // The lambda captures this row's pack, so rebinding the holder to another row replaces the
        // listener with one for the new pack.
        holder.itemView.setOnClickListener(v -> onPackClicked(pack));
    }

    protected void onPackClicked(GifPackInfo pack) {
        if (index == 9) {
            Intent intent = new Intent(context, FavoriteDetailActivity.class);
            intent.putExtra("packId", pack.id);
            context.startActivity(intent);
        }
    }

    @Override
    public int getItemCount() {
        // A null item list counts as an empty list.
        return items == null ? 0 : items.size();
    }
}
