/*
 * Stores the layout's gifDetailRecyclerView in GifDetailActivity.mGifDetailRecyclerView, checked
 * as a GifDetailRecyclerView. unbind clears that one field and throws if called a second time.
 */
package com.torlabex.whatsapp.gif.ui;

import android.view.View;

import butterknife.Unbinder;

import com.torlabex.whatsapp.gif.ui.view.GifDetailRecyclerView;

import wd.ViewIds;

import butterknife.internal.Utils;

public class GifDetailActivity_ViewBinding implements Unbinder {
    private GifDetailActivity target;

    public GifDetailActivity_ViewBinding(GifDetailActivity target, View source) {
        this.target = target;

        target.mGifDetailRecyclerView = Utils.findRequiredViewAsType(source, ViewIds.gifDetailRecyclerView, "field 'mGifDetailRecyclerView'", GifDetailRecyclerView.class);
    }

    /**
     * Once target is nulled, later calls fail fast instead of touching a released activity.
     */
    @Override
    public void unbind() {
        GifDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mGifDetailRecyclerView = null;
    }
}
