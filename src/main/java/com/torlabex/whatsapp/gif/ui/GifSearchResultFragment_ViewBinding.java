/*
 * Binds the GIF results fragment's list and progress container to views found by id in its
 * inflated layout, and clears them again on unbind.
 */
package com.torlabex.whatsapp.gif.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import res.ViewIds;

import butterknife.internal.Utils;

public class GifSearchResultFragment_ViewBinding implements Unbinder {
    private GifSearchResultFragment target;

    public GifSearchResultFragment_ViewBinding(GifSearchResultFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if a view with this id is missing or of another type, so
        // the layout must contain both ids.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, ViewIds.RECYCLER_VIEW, "field 'mRecyclerView'", RecyclerView.class);
        target.mProgressBarVG = Utils.findRequiredViewAsType(source, ViewIds.PROGRESS_BAR, "field 'mProgressBarVG'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        GifSearchResultFragment target = this.target;
        // A second unbind throws, since the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mProgressBarVG = null;
    }
}
