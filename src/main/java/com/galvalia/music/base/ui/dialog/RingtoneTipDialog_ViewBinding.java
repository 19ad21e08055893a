/*
 * Connects RingtoneTipDialog's text field and its close and action buttons. Each button calls the
 * dialog's handler through a debouncing listener. Unbind clears the field and both listeners, and
 * throws if called a second time.
 */
package com.galvalia.music.base.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mp4mp3.R;

/**
 * Binds the ringtone tip's text and its close and action buttons.
 */
public class RingtoneTipDialog_ViewBinding implements Unbinder {
    private RingtoneTipDialog target;

    /**
     * Kept only so unbind can remove the close button's listener.
     */
    private View closeView;

    private View actionView;

    public RingtoneTipDialog_ViewBinding(final RingtoneTipDialog target, View source) {
        this.target = target;
        target.contentTV = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTV'", TextView.class);
        // A missing close_btn makes findRequiredView throw while binding.
        closeView = Utils.findRequiredView(source, R.id.close_btn, "method 'onCloseClicked'");
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseClicked();
            }
        });
        actionView = Utils.findRequiredView(source, R.id.action_btn, "method 'onActionBtnClicked'");
        // Debouncing stops a quick double tap from running the action twice.
        actionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onActionBtnClicked();
            }
        });
    }

    @Override
    public void unbind() {
        RingtoneTipDialog target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contentTV = null;
        // Removing the listeners releases their references to the dialog.
        closeView.setOnClickListener(null);
        closeView = null;
        actionView.setOnClickListener(null);
        actionView = null;
    }
}
