/*
 * Assigns TSongSelectActivity's three view fields from a source view and routes clicks on the
 * action view to onActionClicked, and unbind undoes both. The activity may use those fields only
 * between this constructor and unbind.
 */
package com.galvalia.music.base.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import res.IdRes;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class TSongSelectActivity_ViewBinding implements Unbinder {

    private TSongSelectActivity target;

    private View actionView;

    public TSongSelectActivity_ViewBinding(final TSongSelectActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws when the id is absent or the view has another type; the
        // quoted text names the field in that error.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, IdRes.RECYCLER_VIEW, "field 'mRecyclerView'", RecyclerView.class);
        target.mActionBtn = Utils.findRequiredViewAsType(source, IdRes.ACTION_BTN, "field 'mActionBtn'", TextView.class);
        target.mFlagIV = Utils.findRequiredViewAsType(source, IdRes.FLAG_IV, "field 'mFlagIV'", ImageView.class);
        actionView = Utils.findRequiredView(source, IdRes.ACTION, "method 'onActionClicked'");
        // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap does not open
        // two dialogs.
        actionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onActionClicked();
            }
        });
    }

    @Override
    public void unbind() {
        TSongSelectActivity target = this.target;
        // target doubles as the bound flag, so a second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mActionBtn = null;
        target.mFlagIV = null;

        actionView.setOnClickListener(null);
        actionView = null;
    }
}
