/*
 * Connects the action and cancel buttons to onRateBtnClicked and onCloseItemClicked. Unbind
 * disconnects both; there are no view fields to fill or clear.
 */
package com.torlabex.whatsapp.emoji.ui.dialog;

import android.view.View;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import butterknife.Unbinder;

import com.mp4mp3.R;

public class RemoveMusicShortcutDialog_ViewBinding implements Unbinder {
    private RemoveMusicShortcutDialog target;

    private View actionView;
    private View cancelView;

    public RemoveMusicShortcutDialog_ViewBinding(RemoveMusicShortcutDialog target, View source) {
        this.target = target;

        View view;
        // Throws if the layout lacks actionBtn or, below, cancelBtn.
        view = Utils.findRequiredView(source, R.id.actionBtn, "method 'onRateBtnClicked'");
        actionView = view;
        // Debouncing drops repeat taps while one is being handled, so the component is not
        // disabled twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRateBtnClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.cancelBtn, "method 'onCloseItemClicked'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseItemClicked();
            }
        });
    }



    @Override
    public void unbind() {
        RemoveMusicShortcutDialog target = this.target;
        // Calling unbind twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        // Clearing listeners releases the click path's hold on the dialog.
        actionView.setOnClickListener(null);
        actionView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
