/*
 * Assigns VipForeverTipDialog's content TextView and routes its action and close buttons to
 * onActionBtnClicked and onCloseItemClicked through debouncing listeners. unbind nulls the
 * dialog's field, detaches both listeners and drops the stored views.
 */
package com.torlabex.invite.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import res.R;

public class VipForeverTipDialog_ViewBinding implements Unbinder {
    private VipForeverTipDialog target;

    private View actionBtnView;

    private View closeBtnView;

    public VipForeverTipDialog_ViewBinding(final VipForeverTipDialog target, View source) {
        this.target = target;

        View view;
        // This throws if contentText is missing or is not a TextView, so the dialog's constructor
        // can call setText on the field without a null check.
        target.contentTV = Utils.findRequiredViewAsType(source, R.id.contentText, "field 'contentTV'", TextView.class);
        view = Utils.findRequiredView(source, R.id.actionBtn, "method 'onActionBtnClicked'");
        actionBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onActionBtnClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.closeBtn, "method 'onCloseItemClicked'");
        closeBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCloseItemClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // Keeping the target in a local lets its field be cleared after this.target is nulled. A
        // repeat call sees null and throws.
        VipForeverTipDialog boundTarget = this.target;
        if (boundTarget == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        boundTarget.contentTV = null;

        actionBtnView.setOnClickListener(null);
        actionBtnView = null;
        closeBtnView.setOnClickListener(null);
        closeBtnView = null;
    }
}
