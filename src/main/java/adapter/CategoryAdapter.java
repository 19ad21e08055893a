/*
 * Binds each trending category to a row holding its title and its own horizontal list of
 * playlists. Each bind gives that inner list a fresh PlaylistAdapter for the category's playlists,
 * and a tap on the title starts CategoryPlaylistActivity with the category in the "tCategory"
 * extra. A null category list or a null playlist list is shown as empty.
 */
package adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvalia.music.base.thirdapi.TCategory;
import com.galvalia.music.base.ui.CategoryPlaylistActivity;
import com.mp4mp3.R;
import com.torlabex.download.engine.model.TPlaylistInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The trending categories: each row shows its title and a strip of its playlists. The title
 * opens the category's grid, a playlist its songs.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.Holder> {
    private final Context context;
    private List<TCategory> categories;

    public CategoryAdapter(Context context, List<TCategory> categories) {
        this.context = context;
        // Null becomes an empty list so getItemCount and binding never meet null.
        this.categories = categories == null ? new ArrayList<>() : categories;
    }

    public void setCategories(List<TCategory> categories) {
        this.categories = categories == null ? new ArrayList<>() : categories;
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        Holder holder = new Holder(LayoutInflater.from(context).inflate(R.layout.music_item_category, parent, false));
        // The horizontal layout manager is set once, when the holder is made; a recycled holder
        // keeps it and only gets a new adapter on bind.
        holder.playlistsRV.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        TCategory category = categories.get(position);
        holder.titleTV.setText(category.title);
        holder.titleTV.setOnClickListener(v -> {
            Intent intent = new Intent(context, CategoryPlaylistActivity.class);
            // The category object itself travels in the intent, so TCategory has to be a type an
            // Intent extra can carry.
            intent.putExtra("tCategory", category);
            context.startActivity(intent);
        });
        // A category without playlists still binds, showing an empty strip.
        List<TPlaylistInfo> playlists = category.contentItemList == null ? new ArrayList<>() : category.contentItemList;
        // A new adapter on each bind replaces the one a recycled row still held for another
        // category.
        holder.playlistsRV.setAdapter(new PlaylistAdapter(context, playlists));
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView titleTV;
        final RecyclerView playlistsRV;

        Holder(View itemView) {
            super(itemView);
            titleTV = itemView.findViewById(R.id.title_tv);
            playlistsRV = itemView.findViewById(R.id.recycler_view);
        }
    }
}
