/*
 * Binds the title, description and special-description text views of an
 * SFStoragePermissionActivity. Clicks on its action button are routed to onActionBtnClicked, and
 * unbind reverses both the bindings and the listener.
 */
package com.galvalia.phone.safe.folder.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import butterknife.Unbinder;

import safefolderres.ViewIds;

public class SFStoragePermissionActivity_ViewBinding implements Unbinder {
    /**
     * Held only so unbind can remove the listener set on it.
     */
    private View actionButton;
    private SFStoragePermissionActivity target;

    public SFStoragePermissionActivity_ViewBinding(final SFStoragePermissionActivity target, View source) {
        this.target = target;
        target.mTitleTV = Utils.findRequiredViewAsType(source, ViewIds.titleTv, "field 'mTitleTV'", TextView.class);
        target.mDescriptionTV = Utils.findRequiredViewAsType(source, ViewIds.descriptionTv, "field 'mDescriptionTV'", TextView.class);
        target.mSpecialDescTV = Utils.findRequiredViewAsType(source, ViewIds.specialDescTv, "field 'mSpecialDescTV'", TextView.class);
        // findRequiredView checks only that the view exists, not its type, because the button
        // serves only as a click source.
        View view = Utils.findRequiredView(source, ViewIds.actionButton, "method 'onActionBtnClicked'");
        this.actionButton = view;
        // Debounced: further clicks are ignored until its posted re-enable task runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onActionBtnClicked();
            }
        });
    }

    @Override
    public void unbind() {
        SFStoragePermissionActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so a repeat call fails the null check above.
        this.target = null;
        target.mTitleTV = null;
        target.mDescriptionTV = null;
        target.mSpecialDescTV = null;
        this.actionButton.setOnClickListener(null);
        this.actionButton = null;
    }
}
