/*
 * Shows Instagram media items as a grid of square thumbnails, one per item in a list it shares
 * with the caller. The mode fixed at construction decides which stat overlay each cell shows and
 * where a tap goes. Post modes open ProfileActivity with the list placed in DataCache, while story
 * and IGTV modes hand the list to StoryActivity as an intent extra. addItems appends to that same
 * list object and refreshes the whole grid, so the caller's list grows too.
 */
package com.torlabex.instagram.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import activity.ProfileActivity;
import activity.StoryActivity;

import cache.DataCache;

import com.bumptech.glide.Glide;
import com.google.android.gms.common.util.CollectionUtils;
import com.torlabex.download.engine.parse.ins.model.InsItemWrapper;
import com.torlabex.whatsapp.sticker.util.LocaleUtils;
import com.dalmelia.lib.uitls.DrawableUtils;
import com.dalmelia.lib.uitls.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import res.Drawables;
import res.Ids;
import res.Layouts;

public class InsPostsAdapter extends RecyclerView.Adapter<InsPostsAdapter.PostViewHolder> {
    /**
     * Display mode: bindPostView uses it to pick the visible stat overlay, and onItemClick uses it
     * to pick the destination screen.
     */
    public enum InsDataType {
        POSTS,
        STORY,
        STORY_VIEWER,
        IGTV,
        POSTS_LIKE,
        POSTS_COMMENT,
    }

    private InsDataType dataType;
    private Context context;
    /**
     * Kept by reference, not copied, so additions through addItems also appear in the list the
     * caller passed in.
     */
    private List<InsItemWrapper> items;

    public InsPostsAdapter(Context context, List<InsItemWrapper> items, InsDataType type) {
        this.context = context;
        this.items = items;
        this.dataType = type;
    }

    /**
     * Signals a full data-set change rather than an inserted range, so every visible cell is
     * rebound.
     */
    public void addItems(List<InsItemWrapper> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public List<InsItemWrapper> getItems() {
        return items;
    }

    public void bindPostView(final PostViewHolder holder, final int pos) {
        InsItemWrapper postItem = items.get(pos);

        // The override of one third of the screen width matches the square size set by
        // PostViewHolder, so Glide decodes at cell size, e.g. 360 px on a 1080 px wide screen.
        Glide.with(context).load(getPosterUrl(postItem))
                .placeholder(Drawables.postPlaceholder)
                .override(ScreenUtils.getScreenWidth(context) / 3)
                .into(holder.poster);

        // The shaded overlay appears only for the three stat modes, and each stat row below shows
        // only in its own mode, so POSTS_LIKE shows the overlay with just the like count.
        holder.overlay.setVisibility(dataType == InsDataType.POSTS_COMMENT || dataType == InsDataType.POSTS_LIKE || dataType == InsDataType.STORY_VIEWER ? View.VISIBLE : View.GONE);
        holder.likeLayout.setVisibility(dataType == InsDataType.POSTS_LIKE ? View.VISIBLE : View.GONE);
        holder.commentLayout.setVisibility(dataType == InsDataType.POSTS_COMMENT ? View.VISIBLE : View.GONE);
        holder.viewerLayout.setVisibility(dataType == InsDataType.STORY_VIEWER ? View.VISIBLE : View.GONE);
        // All three counts are filled in whatever the mode; the rows hidden above are simply not
        // seen.
        holder.likeCountText.setText(LocaleUtils.formatCount(String.valueOf(postItem.likeCount)));
        holder.commentCountText.setText(LocaleUtils.formatCount(String.valueOf(postItem.commentCount)));
        holder.viewerCountText.setText(LocaleUtils.formatCount(String.valueOf(postItem.viewerCount)));

        // Reset first because holders are recycled; without it a plain photo could keep the icon
        // of an item bound earlier.
        holder.typeIcon.setVisibility(View.GONE);
        if (postItem.isVideo()) {
            holder.typeIcon.setVisibility(View.VISIBLE);
            holder.typeIcon.setImageResource(Drawables.videoIcon);
        }
        // Checked after the video test, so an item that both reports isVideo() and holds several
        // media entries ends up with the album icon.
        if (postItem.mediaItemList.size() > 1) {
            holder.typeIcon.setVisibility(View.VISIBLE);
            holder.typeIcon.setImageResource(Drawables.albumIcon);
        }

        holder.poster.setOnClickListener(v -> onItemClick(pos, v));
    }

    /**
     * Uses the first media item's small poster; mediaItemList must hold at least one entry or
     * get(0) throws.
     */
    private String getPosterUrl(InsItemWrapper post) {
        return post.mediaItemList.get(0).smallPosterUrl;
    }

    private void onItemClick(int pos, View view) {
        InsDataType role = dataType;
        if (role == InsDataType.POSTS || role == InsDataType.POSTS_COMMENT || role == InsDataType.POSTS_LIKE) {
            openProfileActivity(pos);
        } else if (role == InsDataType.STORY || role == InsDataType.STORY_VIEWER || role == InsDataType.IGTV) {
            openStoryActivity(pos);
        }
    }

    private void openProfileActivity(int pos) {
        // The whole list goes through the DataCache singleton under the key "data" rather than in
        // the intent; only the tapped item's owner and its index travel as extras.
        DataCache.getInstance().put("data", getItems());
        Intent intent = new Intent(context, ProfileActivity.class);
        intent.putExtra("user", items.get(pos).owner);
        intent.putExtra("position", pos);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    private void openStoryActivity(int pos) {
        Intent intent = new Intent(context, StoryActivity.class);
        // The cast selects the Serializable putExtra overload; the list given to the constructor
        // must really be an ArrayList, otherwise this throws ClassCastException.
        intent.putExtra("data", (ArrayList<InsItemWrapper>) items);
        intent.putExtra("position", pos);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @NonNull
    @Override
    public PostViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        return new PostViewHolder(layoutInflater.inflate(Layouts.itemInsPost, parent, false));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items.
        return CollectionUtils.isEmpty(items) ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull PostViewHolder holder, int position) {
        bindPostView(holder, position);
    }

    class PostViewHolder extends RecyclerView.ViewHolder {
        public ImageView poster;
        public CheckBox checkBox;
        public ImageView typeIcon;
        public TextView likeCountText;
        public TextView commentCountText;
        public TextView viewerCountText;
        public View likeLayout;
        public View commentLayout;
        public View viewerLayout;
        public View overlay;

        public PostViewHolder(View itemView) {
            super(itemView);

            poster = itemView.findViewById(Ids.poster);
            checkBox = itemView.findViewById(Ids.checkBox);
            typeIcon = itemView.findViewById(Ids.typeIcon);
            likeCountText = itemView.findViewById(Ids.likeCount);
            commentCountText = itemView.findViewById(Ids.commentCount);
            viewerCountText = itemView.findViewById(Ids.viewCount);

            likeLayout = itemView.findViewById(Ids.likeLayout);
            commentLayout = itemView.findViewById(Ids.commentLayout);
            viewerLayout = itemView.findViewById(Ids.viewerLayout);
            overlay = itemView.findViewById(Ids.statsLayout);

            setSquareSize(poster);
            overlay.setBackground(DrawableUtils.createBackground(0x40000000, 1, 0x50));
        }

        /**
         * Sets both sides to a third of the screen width so three cells fill a row; it relies on
         * the poster already having layout params from being inflated against its parent.
         */
        private void setSquareSize(View root) {
            int size = ScreenUtils.getScreenWidth(itemView.getContext()) / 3;
            ViewGroup.LayoutParams layoutParams = root.getLayoutParams();
            layoutParams.width = size;
            layoutParams.height = size;
            root.setLayoutParams(layoutParams);
        }
    }
}
