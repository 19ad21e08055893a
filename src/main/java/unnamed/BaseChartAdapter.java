/*
 * Base for chart lists. It inflates the layout a subclass picks, reads rows through getItems, and
 * on each bind calls the subclass's onBind, then wires a tap to onItemClick with that row's item.
 * Subclasses fill rows through Holder.show, which writes only the views the layout has.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mp4mp3.R;

import java.util.Collections;
import java.util.List;

/**
 * Rows of a chart: rank, cover, title and subtitle; a tap opens or plays the row's item.
 */
public abstract class BaseChartAdapter<T> extends RecyclerView.Adapter<BaseChartAdapter.Holder> {
    public Context context;
    public List<T> items;

    public BaseChartAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Every read of the rows goes through this method, so a subclass that keeps its own list
     * overrides it instead of setting items.
     */
    protected List<T> getItems() {
        return items;
    }

    protected int getLayoutId() {
        return R.layout.music_chart_item;
    }

    protected abstract void onBind(Holder holder, T item, int position);

    protected abstract void onItemClick(Context context, T item);

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        T item = getItems().get(position);
        onBind(holder, item, position);
        // The listener is reset on each bind, so a recycled row opens the item it now shows; the
        // context comes from the tapped view.
        holder.itemView.setOnClickListener(v -> onItemClick(v.getContext(), item));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        return getItems() == null ? 0 : getItems().size();
    }

    /**
     * Lets go of the rows when the screen or card goes away.
     */
    public void release() {
        // Swaps in an empty immutable list instead of clearing, so the list the caller handed in
        // is not emptied.
        items = Collections.emptyList();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final TextView rank;
        public final ImageView cover;
        public final TextView title;
        public final TextView subtitle;

        public Holder(View itemView) {
            super(itemView);
            // findViewById gives null for an id the inflated layout lacks, which is why show
            // checks each view.
            rank = itemView.findViewById(R.id.chart_rank);
            cover = itemView.findViewById(R.id.chart_cover);
            title = itemView.findViewById(R.id.chart_item_title);
            subtitle = itemView.findViewById(R.id.chart_item_subtitle);
        }

        /**
         * Shows a row; a view the row's layout lacks is left out.
         */
        public void show(String rankText, String artworkUrl, String titleText, String subtitleText) {
            if (rank != null) {
                rank.setText(rankText);
            }
            if (title != null) {
                title.setText(titleText);
            }
            if (subtitle != null) {
                subtitle.setText(subtitleText);
            }
            if (cover != null) {
                // The default album cover shows until the artwork has loaded.
                Glide.with(cover.getContext()).load(artworkUrl)
                        .placeholder(R.drawable.music_default_album_cover)
                        .into(cover);
            }
        }
    }
}
