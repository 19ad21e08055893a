/*
 * Wires AddTextActivity's input field and its OK and cancel buttons from a view hierarchy, and
 * undoes that wiring in unbind. Clicks go through debouncing listeners to the activity's handlers.
 */
package com.torlabex.whatsapp.stickers.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import resources.AppIds;

public class AddTextActivity_ViewBinding implements Unbinder {
    private AddTextActivity target;
    private View okView;
    private View cancelView;

    public AddTextActivity_ViewBinding(final AddTextActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws when its id is missing from the source view, so the layout
        // must contain all three views.
        target.mInputET = Utils.findRequiredViewAsType(source, AppIds.input_et, "field 'mInputET'", EditText.class);
        view = Utils.findRequiredView(source, AppIds.ok_btn, "method 'onOKClicked'");
        okView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onOKClicked();
            }
        });
        view = Utils.findRequiredView(source, AppIds.cancel_btn, "method 'onCancelClicked'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onCancelClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws because the target is already cleared. Removing the listeners
        // drops the references to the activity they hold.
        AddTextActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mInputET = null;

        okView.setOnClickListener(null);
        okView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
