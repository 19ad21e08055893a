/*
 * Fills a horizontal list of tag chips from tagList and turns a tap into a screen launch: the chip
 * at adapter position 0 opens the favorite list, and every other chip opens the GIF search with
 * its tag's search term. Both public fields are set by the owner; context is used only when a chip
 * is tapped.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tenor.android.core.model.impl.Tag;
import com.torlabex.whatsapp.gif.ui.FavoriteListActivity;
import com.torlabex.whatsapp.gif.ui.GifSearchActivity;
import com.torlabex.whatsapp.gif.ui.view.HotTagItemView;

import java.util.List;

/**
 * The hot tag strip: the first entry opens the favorite packs, the others search their tag.
 */
public class HotTagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used to start the next screen, so it must be set before any chip can be tapped.
     */
    public Context context;
    /**
     * May be null, in which case the list shows no chips.
     */
    public List<Tag> tagList;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        HotTagItemView view = new HotTagItemView(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Tag tag = tagList.get(position);
        HotTagItemView view = (HotTagItemView) holder.itemView;
        view.updateValue(tag.getName(), position);
        view.setTagClickListener(v -> {
            Intent intent;
            // The position is read when the tap happens, not when the chip is bound, so a chip
            // that moves to the front opens the favorites even though it still shows its own tag
            // name.
            if (holder.getAdapterPosition() == 0) {
                intent = new Intent(context, FavoriteListActivity.class);
            } else {
                intent = new Intent(context, GifSearchActivity.class);
                // The search screen gets the tag's search term, which can differ from the name
                // shown on the chip.
                intent.putExtra("query", tag.getSearchTerm());
            }
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return tagList == null ? 0 : tagList.size();
    }
}
