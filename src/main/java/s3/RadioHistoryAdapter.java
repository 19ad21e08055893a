/*
 * Shows radio stations by title in rows and plays a station through RadioStore when its row is
 * tapped. Callers must pass station objects: the raw list is not checked when set, and an element
 * of another type fails only when its row is bound.
 */
package s3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvalia.music.base.thirdapi.TRadioInfo;
import com.mp4mp3.R;

import java.util.ArrayList;
import java.util.List;

import n3.RadioStore;

/** Rows of radio stations; a tap plays the station. mode is the host's list kind (7: history). */
public class RadioHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final int mode;
    private final List<TRadioInfo> items = new ArrayList<>();

    public RadioHistoryAdapter(Context context, List items, int mode) {
        this.context = context;
        this.mode = mode;
        // Goes through setItems so the constructor and later updates fill the list the same way.
        setItems(items);
    }

    @SuppressWarnings("unchecked")
    public void setItems(List newItems) {
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.music_ui_item_row, parent, false);
        // An anonymous subclass because ViewHolder is abstract; the holder needs no fields since
        // the title view is looked up on each bind.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TRadioInfo station = items.get(position);
        ((TextView) holder.itemView.findViewById(R.id.title_tv)).setText(station.title);
        holder.itemView.setOnClickListener(v -> RadioStore.play(context, station));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
