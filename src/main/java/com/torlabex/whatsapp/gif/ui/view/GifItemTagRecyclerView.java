/*
 * Single-row horizontal list of tag strings shown by a TagAdapter; update replaces the adapter's
 * tags and redraws every row.
 */
package com.torlabex.whatsapp.gif.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

import unnamed.TagAdapter;

public class GifItemTagRecyclerView extends RecyclerView {

    private TagAdapter mAdapter;

    public GifItemTagRecyclerView(Context context) {
        this(context, null);
    }

    public GifItemTagRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GifItemTagRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        ArrayList<String> gifTags = new ArrayList<>();
        mAdapter = new TagAdapter(gifTags);
        setAdapter(mAdapter);

        // One span laid out horizontally gives one scrolling row of tags.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
        setLayoutManager(layoutManager);
    }

    public void update(List<String> gifTags) {
        // The adapter's own list is cleared and refilled, so later changes to the caller's list do
        // not reach the display.
        mAdapter.tags.clear();
        mAdapter.tags.addAll(gifTags);

        mAdapter.notifyDataSetChanged();
    }
}
