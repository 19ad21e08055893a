/*
 * Looks up InsBasePostsActivity's grid and progress views by id in the source view, and fails if
 * either is missing or of the wrong type. unbind nulls both fields. Calling unbind again throws
 * IllegalStateException because target was already cleared.
 */
package com.torlabex.instagram.ui;

import android.view.View;
import android.view.ViewGroup;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.dalmelia.lib.widget.RecyclerViewForEmpty;

import insres.InsIds;

public class InsBasePostsActivity_ViewBinding implements Unbinder {
    private InsBasePostsActivity target;

    public InsBasePostsActivity_ViewBinding(InsBasePostsActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, InsIds.recyclerView, "field 'mRecyclerView'", RecyclerViewForEmpty.class);
        target.mProgressBarVG = Utils.findRequiredViewAsType(source, InsIds.progress, "field 'mProgressBarVG'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        InsBasePostsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mProgressBarVG = null;
    }
}
