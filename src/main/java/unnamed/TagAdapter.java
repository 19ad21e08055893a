/*
 * Shows each tag string in a HotTagItemView created in code and sized to wrap its content. A tap
 * starts GifSearchActivity with the tag as its query extra. The list is held by reference, so
 * changes to it appear only after a notify call.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torlabex.whatsapp.gif.ui.GifSearchActivity;
import com.torlabex.whatsapp.gif.ui.view.HotTagItemView;

import java.util.ArrayList;

/**
 * A GIF's tags as chips; a tap searches the tag.
 */
public class TagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ArrayList<String> tags;

    public TagAdapter(ArrayList<String> tags) {
        this.tags = tags;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        HotTagItemView view = new HotTagItemView(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the view.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String tag = tags.get(position);
        HotTagItemView view = (HotTagItemView) holder.itemView;
        view.updateValue(tag, position);
        view.setTagClickListener(v -> {
            Context context = v.getContext();
            Intent intent = new Intent(context, GifSearchActivity.class);
            intent.putExtra("query", tag);
            // Unlike the suggestion rows, no SINGLE_TOP flag is set, so each tap stacks a new
            // search screen.
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }
}
