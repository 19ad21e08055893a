/*
 * Panel that shows TEmojiItem entries in an eight-column grid and forwards picks through an
 * EmojiGridAdapter. updateData must come first: it creates the adapter and sets the panel's
 * height, and setSelectListener works on that adapter.
 */
package com.torlabex.whatsapp.stickers.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlabex.whatsapp.stickers.telegram.TEmojiItem;

import java.util.List;

import adapter.EmojiGridAdapter;

import util.AppUtils;

import res.AppIds;
import res.AppLayouts;

public class SelectEmojiPanel extends LinearLayout {
    private RecyclerView mRecyclerView;

    private EmojiGridAdapter mAdapter;

    public SelectEmojiPanel(Context context) {
        this(context, null);
    }

    public SelectEmojiPanel(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(AppLayouts.selectEmojiPanelLayout, this);

        mRecyclerView = findViewById(AppIds.recyclerView);
        // The layout manager is set once here; only the adapter changes across updates.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 8, GridLayoutManager.VERTICAL, false));
    }

    public void updateData(List<TEmojiItem> data) {
        // Each call replaces the adapter, so a listener set on the old adapter is lost and must be
        // set again after updateData.
        mAdapter = new EmojiGridAdapter(getContext(), data);
        mRecyclerView.setAdapter(mAdapter);

        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        // The panel height is fixed at 45% of the screen height, so a 2000-px screen gives 900 px.
        // Layout params must already exist, so this needs the view to have them assigned (for
        // example by being added to a parent).
        layoutParams.height = (int) (AppUtils.getScreenHeight(getContext()) * 0.45);
        setLayoutParams(layoutParams);
    }

    /**
     * mAdapter is only created by updateData, so calling this first dereferences null.
     */
    public void setSelectListener(EmojiGridAdapter.EmojiSelectListener l) {
        mAdapter.setSelectListener(l);
    }
}
