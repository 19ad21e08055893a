/*
 * Fills FavoriteListActivity.mRecyclerView from ViewIds.recyclerView as a RecyclerView. unbind
 * nulls the field, and calling it twice throws, because target is cleared on the first call.
 */
package com.torlabex.whatsapp.gif.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import wd.ViewIds;

import butterknife.internal.Utils;

public class FavoriteListActivity_ViewBinding implements Unbinder {
    private FavoriteListActivity target;

    public FavoriteListActivity_ViewBinding(FavoriteListActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, ViewIds.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    /**
     * The local copy lets target be nulled before the field is cleared, marking the binding as
     * spent.
     */
    @Override
    public void unbind() {
        FavoriteListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
