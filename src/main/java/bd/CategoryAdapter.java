/*
 * Shows each radio category as a title cell and, on a tap, starts StationListActivity with that
 * category as the "category" extra. A non-null list given to the constructor is kept itself rather
 * than copied, so the adapter reads the caller's list.
 */
package bd;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvalia.music.base.thirdapi.TRadioCategory;
import com.mp4mp3.R;
import com.torlabex.music.ui.StationListActivity;

import java.util.ArrayList;
import java.util.List;

/** Cells of radio categories; a tap opens the category's stations. */
public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<TRadioCategory> items;

    public CategoryAdapter(Context context, List<TRadioCategory> items) {
        this.context = context;
        // A null list gives zero cells instead of failing in getItemCount.
        this.items = items == null ? new ArrayList<>() : items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_lib_genre, parent, false);
        // An anonymous holder is enough because binding looks up title_tv on each call.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TRadioCategory category = items.get(position);
        ((TextView) holder.itemView.findViewById(R.id.title_tv)).setText(category.title);
        // The listener is set on every bind so a recycled cell opens the category it shows now.
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(context, StationListActivity.class);
            intent.putExtra("category", category);
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
