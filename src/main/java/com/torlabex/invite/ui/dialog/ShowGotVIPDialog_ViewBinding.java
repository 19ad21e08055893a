/*
 * Fills ShowGotVIPDialog's two TextView fields from the layout and wires its action and close
 * buttons to onRateBtnClicked and onCloseClicked through debouncing listeners. unbind reverses
 * both steps, nulling the dialog's fields and detaching the listeners.
 */
package com.torlabex.invite.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import res.R;

public class ShowGotVIPDialog_ViewBinding implements Unbinder {
    private ShowGotVIPDialog target;

    private View actionBtnView;

    private View closeBtnView;

    public ShowGotVIPDialog_ViewBinding(final ShowGotVIPDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view is not a TextView. Once
        // binding succeeds, the dialog's showContent can therefore use both fields without null
        // checks.
        target.mContentTV = Utils.findRequiredViewAsType(source, R.id.contentText, "field 'mContentTV'", TextView.class);
        target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleText, "field 'titleTV'", TextView.class);
        // The action button is routed to onRateBtnClicked, which opens InviteActivity and then
        // dismisses the dialog.
        view = Utils.findRequiredView(source, R.id.actionBtn, "method 'onRateBtnClicked'");
        actionBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRateBtnClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.closeBtn, "method 'onCloseClicked'");
        closeBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCloseClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // The target is read into a local before this.target is nulled, so its view fields can
        // still be cleared. A second call finds null and throws.
        ShowGotVIPDialog boundTarget = this.target;
        if (boundTarget == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        boundTarget.mContentTV = null;
        boundTarget.titleTV = null;

        actionBtnView.setOnClickListener(null);
        actionBtnView = null;
        closeBtnView.setOnClickListener(null);
        closeBtnView = null;
    }
}
