/*
 * Fills WhatsAppActivity.mRecyclerView with the layout's recyclerView view. findRequiredViewAsType
 * fails with an exception if that id is missing or holds a different view type.
 */
package com.torlabex.whatsapp.emoji.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.mp4mp3.R;

import butterknife.internal.Utils;

public class WhatsAppActivity_ViewBinding implements Unbinder {
    private WhatsAppActivity target;

    public WhatsAppActivity_ViewBinding(WhatsAppActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    /**
     * Clears the field so the activity no longer references the view; a second call throws because
     * target is already null.
     */
    @Override
    public void unbind() {
        WhatsAppActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
