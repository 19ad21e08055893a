/*
 * Base for catalogue lists: subclasses supply the layout and three mappers for title, subtitle and
 * artwork URL, and this class does the binding, image loading and click dispatch. The held list is
 * the caller's own, not a copy, and null becomes a new empty list in both the constructor and
 * setData. Every bound row first resets its cover to the placeholder and loads artwork only when a
 * URL is present.
 */
package adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mp4mp3.R;

import java.util.ArrayList;
import java.util.List;

import image.ImageLoader;

/**
 * Rows or grid cells of cover, title and subtitle over a list of catalogue items. A tap hands
 * the item to the listener.
 */
public abstract class CoverItemAdapter<T> extends RecyclerView.Adapter<CoverItemAdapter.Holder> {
    public interface OnItemClickListener<T> {
        void onItemClick(T item);
    }

    protected final Context context;
    /**
     * The layout must contain cover_iv, title_tv and subtitle_tv, which Holder looks up.
     */
    private final int layoutId;
    private List<T> data;
    private OnItemClickListener<T> listener;

    protected CoverItemAdapter(Context context, List<T> data, int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
        this.data = data == null ? new ArrayList<>() : data;
    }

    /**
     * The position is passed so subclasses can number rows, as the album song list does.
     */
    protected abstract String getTitle(T item, int position);

    protected abstract String getSubtitle(T item);

    protected abstract String getArtworkUrl(T item);

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.listener = listener;
    }

    public void setData(List<T> data) {
        this.data = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    public List<T> getData() {
        // Returns the held list itself; changes a caller makes to it are not announced to the
        // view.
        return data;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        T item = data.get(position);
        holder.titleTV.setText(getTitle(item, position));
        holder.subtitleTV.setText(getSubtitle(item));
        String artworkUrl = getArtworkUrl(item);
        // Resetting first stops a recycled cell whose item has no URL from keeping the previous
        // item's image.
        holder.coverIV.setImageResource(R.drawable.core_cover_placeholder);
        if (!TextUtils.isEmpty(artworkUrl)) {
            ImageLoader.with(context).load(artworkUrl).placeholder(R.drawable.core_cover_placeholder).into(holder.coverIV);
        }
        // The item is captured at bind, but the listener is read at tap time, so a listener set
        // after binding still gets taps.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final ImageView coverIV;
        final TextView titleTV;
        final TextView subtitleTV;

        Holder(View itemView) {
            super(itemView);
            coverIV = itemView.findViewById(R.id.cover_iv);
            titleTV = itemView.findViewById(R.id.title_tv);
            subtitleTV = itemView.findViewById(R.id.subtitle_tv);
        }
    }
}
