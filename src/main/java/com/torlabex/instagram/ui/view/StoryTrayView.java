/*
 * A frame view that inflates a horizontal list with one row per tray entry. Each row shows the
 * entry's title and loads its cover image through Glide, with a placeholder while loading.
 */
package com.torlabex.instagram.ui.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.mp4mp3.R;
import com.torlabex.download.engine.parse.ins.model.HighlightsResponse;

import java.util.List;

import res.Drawables;
import res.InsIds;

/**
 * The highlights tray above a story grid: one cover and title per highlight, in a row.
 */
public class StoryTrayView extends FrameLayout {
    @BindView(InsIds.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * The tray list is read on each bind and count rather than copied, so changes to it show only
     * after the adapter is notified.
     */
    public StoryTrayView(Activity activity, List<HighlightsResponse.Tray> tray) {
        super(activity);
        LayoutInflater.from(activity).inflate(R.layout.view_story_tray, this);
        // Binding must follow inflation, because it looks up the recycler view inside the inflated
        // layout; bound earlier, mRecyclerView would stay null.
        ButterKnife.bind(this);
        // The final false keeps left-to-right order, so the first highlight sits at the start of
        // the row.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_story_tray, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                HighlightsResponse.Tray item = tray.get(position);
                ((TextView) holder.itemView.findViewById(R.id.titleTV)).setText(item.title);
                ImageView cover = holder.itemView.findViewById(R.id.coverIV);
                // The load is tied to the activity, so Glide stops it with the activity's
                // lifecycle.
                Glide.with(activity).load(item.coverUrl).placeholder(Drawables.postPlaceholder).into(cover);
            }

            @Override
            public int getItemCount() {
                return tray.size();
            }
        });
    }
}
