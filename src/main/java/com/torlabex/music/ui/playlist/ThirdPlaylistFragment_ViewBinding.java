/*
 * Fills the fragment's recycler and progress-bar fields from the inflated view and clears them on
 * unbind. The fragment's null checks on both fields depend on that clearing.
 */
package com.torlabex.music.ui.playlist;

import musicres.ViewIds;

import android.view.View;
import android.view.ViewGroup;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.dalmelia.lib.widget.RecyclerViewForEmpty;

public class ThirdPlaylistFragment_ViewBinding implements Unbinder {
    private ThirdPlaylistFragment target;

    public ThirdPlaylistFragment_ViewBinding(ThirdPlaylistFragment target, View source) {
        this.target = target;

        // Throws if the id is missing or the view is not a RecyclerViewForEmpty.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, ViewIds.recyclerView, "field 'mRecyclerView'", RecyclerViewForEmpty.class);
        target.mProgressBarVG = Utils.findRequiredViewAsType(source, ViewIds.progressBarVG, "field 'mProgressBarVG'", ViewGroup.class);
    }

    
    @Override
    public void unbind() {
        ThirdPlaylistFragment target = this.target;
        // Guards against unbinding twice; the local copy lets the fields be cleared after the
        // reference is dropped.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mProgressBarVG = null;
    }
}
