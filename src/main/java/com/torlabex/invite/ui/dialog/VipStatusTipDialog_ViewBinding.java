/*
 * Binds VipStatusTipDialog's content TextView and hooks its action button and its closeStatusBtn
 * button to onActionBtnClicked and onCloseItemClicked through debouncing listeners. unbind clears
 * the field, both listeners and the kept views.
 */
package com.torlabex.invite.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import res.R;

public class VipStatusTipDialog_ViewBinding implements Unbinder {
    private VipStatusTipDialog target;

    private View actionBtnView;

    private View closeStatusBtnView;

    public VipStatusTipDialog_ViewBinding(final VipStatusTipDialog target, View source) {
        this.target = target;

        View view;
        target.contentTV = Utils.findRequiredViewAsType(source, R.id.contentText, "field 'contentTV'", TextView.class);
        view = Utils.findRequiredView(source, R.id.actionBtn, "method 'onActionBtnClicked'");
        actionBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onActionBtnClicked();
            }
        });
        // The close handler is tied to the closeStatusBtn id rather than closeBtn, so the status
        // layout must define that id or binding throws.
        view = Utils.findRequiredView(source, R.id.closeStatusBtn, "method 'onCloseItemClicked'");
        closeStatusBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCloseItemClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // A null target means unbind already ran. Throwing here keeps the view fields, which are
        // already null, from being dereferenced.
        VipStatusTipDialog boundTarget = this.target;
        if (boundTarget == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        boundTarget.contentTV = null;

        actionBtnView.setOnClickListener(null);
        actionBtnView = null;
        closeStatusBtnView.setOnClickListener(null);
        closeStatusBtnView = null;
    }
}
