/*
 * Binds the RecyclerViewForEmpty of an AddFavoriteSiteActivity by id and nulls it on unbind;
 * unbinding twice throws IllegalStateException.
 */
package com.torlabex.browser.ui;

import android.view.View;

import butterknife.internal.Utils;

import browserres.ResIds;

import butterknife.Unbinder;

import com.dalmelia.lib.widget.RecyclerViewForEmpty;

public class AddFavoriteSiteActivity_ViewBinding implements Unbinder {
    private AddFavoriteSiteActivity target;

    public AddFavoriteSiteActivity_ViewBinding(AddFavoriteSiteActivity target, View source) {
        this.target = target;
        // Fails with an exception if the id is missing from source or the view is of another type.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, ResIds.recyclerView, "field 'mRecyclerView'", RecyclerViewForEmpty.class);
    }

    @Override
    public void unbind() {
        AddFavoriteSiteActivity addFavoriteSiteActivity = this.target;
        if (addFavoriteSiteActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        addFavoriteSiteActivity.mRecyclerView = null;
    }
}
