/*
 * Wires the action and close buttons of the remove-ad tip layout to onActionBtnClicked and
 * onCloseItemClicked on the target dialog through debouncing listeners. It holds the target and
 * both views until unbind clears them.
 */
package com.torlabex.invite.ui.dialog;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import res.R;

public class RemoveAdTipDialog_ViewBinding implements Unbinder {
    private RemoveAdTipDialog target;

    private View actionBtnView;

    private View closeBtnView;

    public RemoveAdTipDialog_ViewBinding(final RemoveAdTipDialog target, View source) {
        this.target = target;

        View view;
        // A missing actionBtn or closeBtn id makes findRequiredView throw, and the exception
        // message names the method that id was meant to call.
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
        // The null check makes a repeated unbind fail with a clear message. After unbind, neither
        // button calls back into the dialog.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        actionBtnView.setOnClickListener(null);
        actionBtnView = null;
        closeBtnView.setOnClickListener(null);
        closeBtnView = null;
    }
}
