/*
 * ButterKnife binding for StickerSearchResultPanel. The constructor finds the required
 * RecyclerViewForEmpty under AppIds.recycler_view in the source view and assigns it to the panel's
 * mRecyclerView, and unbind clears that field.
 */
package com.torlabex.whatsapp.stickers.ui.view;

import android.view.View;

import butterknife.Unbinder;

import com.dalmelia.lib.widget.RecyclerViewForEmpty;

import butterknife.internal.Utils;

import res.AppIds;

public class StickerSearchResultPanel_ViewBinding implements Unbinder {
    private StickerSearchResultPanel target;

    public StickerSearchResultPanel_ViewBinding(StickerSearchResultPanel target, View source) {
        this.target = target;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, AppIds.recycler_view, "field 'mRecyclerView'", RecyclerViewForEmpty.class);
    }

    @Override
    public void unbind() {
        StickerSearchResultPanel target = this.target;
        // target is nulled on the first unbind, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
