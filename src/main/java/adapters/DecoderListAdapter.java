/*
 * Lists decoder choices as (name, id) pairs and marks one index as selected by selecting the row
 * view and showing a check image. A tap moves the selected index to the tapped row, rebinds every
 * row so the old mark disappears, then passes the tapped pair to the listener. The initial index
 * comes from the caller, and one outside the list marks no row.
 */
package adapters;

import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mp4mp3.R;

import java.util.List;

/**
 * Rows of decoder names; the row at the selected position is marked, and a tap selects it and
 * hands its (name, id) pair to the listener.
 */
public class DecoderListAdapter extends RecyclerView.Adapter<DecoderListAdapter.Holder> {
    public interface OnItemClickListener {
        void onItemClick(Pair<String, Integer> item);
    }

    private final List<Pair<String, Integer>> mItems;
    /**
     * It may start at -1 or at the list size or beyond, and then no row matches.
     */
    private int mSelectedIndex;
    private OnItemClickListener mListener;

    public DecoderListAdapter(List<Pair<String, Integer>> items, int selectedIndex) {
        mItems = items;
        mSelectedIndex = selectedIndex;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_track_select_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Pair<String, Integer> item = mItems.get(position);
        holder.title.setText(item.first);
        holder.itemView.setSelected(position == mSelectedIndex);
        holder.check.setVisibility(position == mSelectedIndex ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> {
            // Uses the position at tap time, while the pair handed on is the one captured at bind.
            mSelectedIndex = holder.getAdapterPosition();
            // A full rebind clears the previously marked row, whose old position is not kept.
            notifyDataSetChanged();
            if (mListener != null) {
                mListener.onItemClick(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return mItems == null ? 0 : mItems.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final ImageView check;

        Holder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.text_title);
            check = itemView.findViewById(R.id.image_select);
        }
    }
}
