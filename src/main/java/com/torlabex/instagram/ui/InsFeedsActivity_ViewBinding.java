/*
 * Binds InsFeedsActivity's RecyclerView by id, and fails if it is missing or of another type.
 * unbind nulls it, and throws IllegalStateException when called a second time.
 */
package com.torlabex.instagram.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import insres.InsIds;

public class InsFeedsActivity_ViewBinding implements Unbinder {
    private InsFeedsActivity target;

    public InsFeedsActivity_ViewBinding(InsFeedsActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, InsIds.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        InsFeedsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
