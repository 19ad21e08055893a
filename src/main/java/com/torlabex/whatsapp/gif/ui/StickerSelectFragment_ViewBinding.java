/*
 * Binds the sticker select fragment's list and progress container by id and releases them in
 * unbind, which throws if it is called a second time.
 */
package com.torlabex.whatsapp.gif.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import res.ViewIds;

import butterknife.internal.Utils;

public class StickerSelectFragment_ViewBinding implements Unbinder {
    private StickerSelectFragment target;

    public StickerSelectFragment_ViewBinding(StickerSelectFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, ViewIds.RECYCLER_VIEW, "field 'mRecyclerView'", RecyclerView.class);
        target.mProgressBarVG = Utils.findRequiredViewAsType(source, ViewIds.PROGRESS_BAR, "field 'mProgressBarVG'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        StickerSelectFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these makes hideProgress and the guarded steps of onResultsLoaded in the
        // fragment skip their view work after unbind.
        target.mRecyclerView = null;
        target.mProgressBarVG = null;
    }
}
