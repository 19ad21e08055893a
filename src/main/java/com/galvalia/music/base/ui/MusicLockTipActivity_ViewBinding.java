/*
 * Binds the lock tip activity's OK and cancel buttons to onOkBtnClicked and onCancelClicked
 * through debounced click listeners, and keeps both views so unbind() can detach them.
 */
package com.galvalia.music.base.ui;

import android.view.View;

import butterknife.Unbinder;

import nj.IdRes;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class MusicLockTipActivity_ViewBinding implements Unbinder {
    private MusicLockTipActivity target;

    private View viewOk;

    private View viewCancel;

    public MusicLockTipActivity_ViewBinding(final MusicLockTipActivity target, View source) {
        this.target = target;

        View view;
        // Bound only for its click handler; the activity keeps no field for this button.
        view = Utils.findRequiredView(source, IdRes.btn_ok, "method 'onOkBtnClicked'");
        viewOk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOkBtnClicked();
            }
        });
        view = Utils.findRequiredView(source, IdRes.btn_cancel, "method 'onCancelClicked'");
        viewCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCancelClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // No activity fields were assigned, so unbind() only guards against a second call and
        // removes the two listeners, which capture the activity.
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        viewOk.setOnClickListener(null);
        viewOk = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;
    }
}
