/*
 * Shows a single horizontal row of tags: a leading favorite entry followed by the cached tag list.
 * The constructor builds that list, hands it to the adapter and registers a local broadcast
 * receiver for the tag-refresh action. The receiver is unregistered when the view is detached.
 * refresh rebuilds the list from the cache and swaps it in.
 */
package com.torlabex.whatsapp.gif.ui.view;

import android.content.Context;
import android.content.IntentFilter;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.mp4mp3.R;
import com.tenor.android.core.model.impl.Tag;

import java.util.ArrayList;
import java.util.List;

import unnamed.HotTagAdapter;
import unnamed.IntentFilters;
import unnamed.LocalBroadcasts;
import unnamed.TagRefreshReceiver;
import unnamed.TenorCache;

public class HotTagRecyclerView extends RecyclerView {
    private HotTagAdapter mAdapter;
    private TagRefreshReceiver mTagRefreshBroadcastReceiver;

    public HotTagRecyclerView(Context context) {
        this(context, null);
    }

    public HotTagRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // One span with horizontal orientation yields a single scrolling row.
        setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
        List<Tag> tagList = getHostTagList();
        mAdapter = new HotTagAdapter();
        mAdapter.context = context;
        mAdapter.tagList = tagList;
        setAdapter(mAdapter);
        mTagRefreshBroadcastReceiver = new TagRefreshReceiver(this);
        // The receiver is registered only here, once per instance, and removed in
        // onDetachedFromWindow.
        IntentFilter intentFilter = IntentFilters.of("com.torlabex.whatsapp.action.tag.refresh");
        LocalBroadcasts.getInstance(context).registerReceiver(mTagRefreshBroadcastReceiver, intentFilter);
    }

    /**
     * Copies the cached tags into a new list, so inserting does not touch the list the cache
     * returned. It then prepends an entry named with the favorite string, so the result always has
     * one more item than the cache; 4 cached tags give 5 items.
     */
    private List<Tag> getHostTagList() {
        List<Tag> tagList = new ArrayList<>(TenorCache.loadTags());
        Tag tag = new Tag();
        tag.name = getContext().getString(R.string.my_favorite);
        tagList.add(0, tag);
        return tagList;
    }

    /**
     * Replaces the adapter data only when its item count differs from the fresh list's size. A
     * cache change that keeps the same count leaves the current list shown.
     */
    public final void refresh() {
        List<Tag> tagList = getHostTagList();
        if (mAdapter != null && mAdapter.getItemCount() != tagList.size()) {
            mAdapter.tagList = tagList;
            mAdapter.notifyDataSetChanged();
        }
    }

    public int getItemCount() {
        return mAdapter.getItemCount();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The null check plus clearing the field means repeated detach calls unregister only once.
        if (mTagRefreshBroadcastReceiver != null) {
            LocalBroadcasts.getInstance(getContext()).unregisterReceiver(mTagRefreshBroadcastReceiver);
            mTagRefreshBroadcastReceiver = null;
        }
    }
}
