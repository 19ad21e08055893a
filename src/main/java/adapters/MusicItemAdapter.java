/*
 * Shows library items as rows with a track title and a second line, passing the tapped item to an
 * optional listener. The second line is the artist, or the duration when the artist is null or
 * empty. The list is the caller's own; a null list becomes empty both in the constructor and in
 * setData, which redraws every row. The item-type number is only stored and returned for callers,
 * and binding does not use it.
 */
package adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mp4mp3.R;
import com.torlabex.download.engine.db.MusicItemInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of library items: track and artist. A tap hands the item to the listener.
 */
public class MusicItemAdapter extends RecyclerView.Adapter<MusicItemAdapter.Holder> {
    public interface OnItemClickListener {
        void onItemClick(MusicItemInfo item);
    }

    private final Context context;
    private final int musicItemType;
    private List<MusicItemInfo> data;
    private OnItemClickListener listener;

    public MusicItemAdapter(Context context, List<MusicItemInfo> data, int musicItemType) {
        this.context = context;
        this.data = data == null ? new ArrayList<>() : data;
        this.musicItemType = musicItemType;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setData(List<MusicItemInfo> data) {
        // Null becomes an empty list, so getItemCount and binding never see null.
        this.data = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    public int getMusicItemType() {
        return musicItemType;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_lib_media, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        MusicItemInfo item = data.get(position);
        holder.titleTV.setText(item.getTrack());
        // For example, an item whose artist is "" shows its duration on the second line.
        holder.artistTV.setText(TextUtils.isEmpty(item.getArtist()) ? item.getDuration() : item.getArtist());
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

    static class Holder extends RecyclerView.ViewHolder {
        final TextView titleTV;
        final TextView artistTV;

        Holder(View itemView) {
            super(itemView);
            titleTV = itemView.findViewById(R.id.title_tv);
            artistTV = itemView.findViewById(R.id.artist_tv);
        }
    }
}
