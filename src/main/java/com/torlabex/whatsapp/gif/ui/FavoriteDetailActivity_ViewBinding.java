/*
 * Looks up ViewIds.recyclerView in the source view and stores it as
 * FavoriteDetailActivity.mFavoriteRecyclerView, which must be a FavoriteRecyclerView. unbind drops
 * the reference and can run only once.
 */
package com.torlabex.whatsapp.gif.ui;

import android.view.View;

import butterknife.Unbinder;

import com.torlabex.whatsapp.gif.ui.view.FavoriteRecyclerView;

import wd.ViewIds;

import butterknife.internal.Utils;

public class FavoriteDetailActivity_ViewBinding implements Unbinder {
    private FavoriteDetailActivity target;

    public FavoriteDetailActivity_ViewBinding(FavoriteDetailActivity target, View source) {
        this.target = target;

        target.mFavoriteRecyclerView = Utils.findRequiredViewAsType(source, ViewIds.recyclerView, "field 'mFavoriteRecyclerView'", FavoriteRecyclerView.class);
    }

    /**
     * A second unbind finds target null and throws IllegalStateException instead of silently doing
     * nothing.
     */
    @Override
    public void unbind() {
        FavoriteDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFavoriteRecyclerView = null;
    }
}
