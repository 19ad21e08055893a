/*
 * Shows genre names as single-title cells. The adapter copies the given names into its own list,
 * so later changes to the caller's list show only after setItems is called again, and each
 * setItems redraws every cell.
 */
package bd;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mp4mp3.R;

import java.util.ArrayList;
import java.util.List;

/** Cells of genre names. */
public class GenreAdapter extends RecyclerView.Adapter<GenreAdapter.Holder> {
    private final Context context;
    private final List<String> items = new ArrayList<>();

    public GenreAdapter(Context context, List<String> items) {
        this.context = context;
        setItems(items);
    }

    /**
     * Clearing first means a null argument empties the list instead of keeping the old names.
     */
    public void setItems(List<String> newItems) {
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_lib_genre, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.nameTV.setText(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView nameTV;

        Holder(View itemView) {
            super(itemView);
            // Looked up once per holder and reused on each bind.
            nameTV = itemView.findViewById(R.id.title_tv);
        }
    }
}
