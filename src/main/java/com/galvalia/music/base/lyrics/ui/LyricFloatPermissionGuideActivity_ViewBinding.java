/*
 * Connects two buttons of LyricFloatPermissionGuideActivity to its click methods without setting
 * any view fields on the activity. The constructor finds each required view, keeps it, and sets a
 * debouncing listener on it; unbind detaches both listeners and can run only once.
 */
package com.galvalia.music.base.lyrics.ui;

import android.view.View;

import butterknife.Unbinder;

import nj.IdRes;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class LyricFloatPermissionGuideActivity_ViewBinding implements Unbinder {
    private LyricFloatPermissionGuideActivity target;

    private View actionClickView;

    private View closeClickView;

    /**
     * Both ids must be present in source, or the lookup throws with the method name in its
     * message.
     */
    public LyricFloatPermissionGuideActivity_ViewBinding(final LyricFloatPermissionGuideActivity target,
                                                         View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, IdRes.actionBtn, "method 'onActionBtnClicked'");
        actionClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onActionBtnClicked();
            }
        });
        view = Utils.findRequiredView(source, IdRes.closeItem, "method 'onCloseItemClicked'");
        closeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCloseItemClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // The activity has no bound fields, so after the double-call check only the two stored
        // views need their listeners removed.
        LyricFloatPermissionGuideActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        actionClickView.setOnClickListener(null);
        actionClickView = null;
        closeClickView.setOnClickListener(null);
        closeClickView = null;
    }
}
