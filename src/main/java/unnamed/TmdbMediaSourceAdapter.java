/*
 * Lists media sources as rows of their name and path. The sources list is public and set by its
 * owner; this adapter only reads it.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mp4mp3.R;
import com.seltarex.tmdb.model.TmdbMediaSourceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a group of media sources: name and folder.
 */
public class TmdbMediaSourceAdapter extends RecyclerView.Adapter<TmdbMediaSourceAdapter.Holder> {
    public Context context;

    public List<TmdbMediaSourceInfo> sources = new ArrayList<>();

    public int mediaType;

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.tb_media_source_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        TmdbMediaSourceInfo info = sources.get(position);
        holder.nameTV.setText(info.name);
        holder.pathTV.setText(info.path);
    }

    @Override
    public int getItemCount() {
        // sources is public and may be set to null, which counts as no rows. onBindViewHolder is
        // only called for positions below this count.
        return sources == null ? 0 : sources.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView nameTV;
        final TextView pathTV;

        /**
         * The two text views are looked up once per holder, not on every bind.
         */
        Holder(View view) {
            super(view);
            nameTV = view.findViewById(R.id.sourceNameTV);
            pathTV = view.findViewById(R.id.sourcePathTV);
        }
    }
}
