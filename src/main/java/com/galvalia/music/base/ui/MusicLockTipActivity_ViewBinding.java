package com.galvalia.music.base.ui;

import android.view.View;

import butterknife.Unbinder;

import nj.IdRes;

import z1.b_2;
import z1.d_2;

/**
 * Binds click handlers only. The target gets no view fields, so unbind() has only listeners to
 * clear.
 */
public class MusicLockTipActivity_ViewBinding implements Unbinder {
    private MusicLockTipActivity target;

    private View viewOk;

    private View viewCancel;

    public MusicLockTipActivity_ViewBinding(final MusicLockTipActivity target, View source) {
        this.target = target;

        View view;
        view = d_2.c(source, IdRes.btn_ok, "method 'onOkBtnClicked'");
        viewOk = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.onOkBtnClicked();
            }
        });
        view = d_2.c(source, IdRes.btn_cancel, "method 'onCancelClicked'");
        viewCancel = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.onCancelClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind() throws instead of touching listener fields that were already set to
        // null.
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        viewOk.setOnClickListener(null);
        viewOk = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;
    }
}
