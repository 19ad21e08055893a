/*
 * Connects the action, contact and close buttons of the invite help layout to the matching
 * InviteHelpDialog methods through debouncing click listeners. It keeps the target and each button
 * so that unbind can undo the wiring.
 */
package com.torlabex.invite.ui.dialog;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import res.R;

public class InviteHelpDialog_ViewBinding implements Unbinder {
    private InviteHelpDialog target;

    private View actionBtnView;

    private View contactBtnView;

    private View closeBtnView;

    public InviteHelpDialog_ViewBinding(final InviteHelpDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if an id is missing, so all three buttons must exist in the
        // layout before any listener is attached.
        view = Utils.findRequiredView(source, R.id.actionBtn, "method 'onActionBtnClicked'");
        actionBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onActionBtnClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.contactBtn, "method 'onContactBtnClicked'");
        contactBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onContactBtnClicked();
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
        // A null target marks bindings already cleared, so a second unbind fails with this message
        // instead of dereferencing the nulled view fields. Clearing each listener drops the
        // anonymous listener's reference to the dialog.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        actionBtnView.setOnClickListener(null);
        actionBtnView = null;
        contactBtnView.setOnClickListener(null);
        contactBtnView = null;
        closeBtnView.setOnClickListener(null);
        closeBtnView = null;
    }
}
