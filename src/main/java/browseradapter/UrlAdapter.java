/*
 * Lists suggestions as title-and-address rows and reports taps to one OnActionListener. A tap on
 * the row sends the address to onSuggestionSubmitted; a tap on fillView sends it to
 * onSuggestionSelected. setItems keeps the given list itself, not a copy, and redraws every row.
 */
package browseradapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mp4mp3.R;

import java.util.ArrayList;
import java.util.List;

import history.UrlItem;

/**
 * The suggestion rows: title and address. A tap submits the address; the arrow puts it in the
 * input for editing.
 */
public class UrlAdapter extends RecyclerView.Adapter<UrlAdapter.Holder> {
    private final Context mContext;
    /**
     * Starts empty; setItems must get a non-null list because getItemCount calls size on it.
     */
    private List<UrlItem> mItems = new ArrayList<>();
    /**
     * May be null, and taps then do nothing.
     */
    private OnActionListener mListener;

    public interface OnActionListener {
        void onSuggestionSelected(String url);

        void onSuggestionSubmitted(String url);
    }

    public UrlAdapter(Context context) {
        mContext = context;
    }

    public void setItems(List<UrlItem> items) {
        mItems = items;
        notifyDataSetChanged();
    }

    public void setOnActionListener(OnActionListener listener) {
        mListener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_url, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        UrlItem item = mItems.get(position);
        holder.titleTV.setText(item.title);
        holder.urlTV.setText(item.url);
        // Both listeners are reset on each bind and read mListener only when tapped, so a listener
        // set later still gets the taps.
        holder.itemView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onSuggestionSubmitted(item.url);
            }
        });
        holder.fillView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onSuggestionSelected(item.url);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView titleTV;
        final TextView urlTV;
        final View fillView;

        Holder(View itemView) {
            super(itemView);
            // Views are found once per holder; the layout must hold titleTV, urlTV and fillView.
            titleTV = itemView.findViewById(R.id.titleTV);
            urlTV = itemView.findViewById(R.id.urlTV);
            fillView = itemView.findViewById(R.id.fillView);
        }
    }
}
