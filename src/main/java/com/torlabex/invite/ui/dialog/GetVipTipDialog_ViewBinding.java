/*
 * Looks up the action and close buttons of a dialog's layout from the given root view, keeps each
 * in a field, and attaches a debouncing click listener to each so that a quick burst of taps
 * counts as one click.
 */
package com.torlabex.invite.ui.dialog;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import res.R;

public class GetVipTipDialog_ViewBinding implements Unbinder {
    private View actionBtnView;

    private View closeBtnView;

    /**
     * Utils.findRequiredView throws an IllegalStateException naming the quoted method when the id
     * is not found under source, so the layout must contain both buttons.
     */
    public GetVipTipDialog_ViewBinding(final GetVipTipDialog target, View source) {
        View view;
        view = Utils.findRequiredView(source, R.id.actionBtn, "method 'onActionBtnClicked'");
        actionBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // always fails with a NullPointerException
                throw null;
            }
        });
        view = Utils.findRequiredView(source, R.id.closeBtn, "method 'onCloseItemClicked'");
        closeBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // always fails with a NullPointerException
                throw null;
            }
        });
    }

    @Override
    public void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
