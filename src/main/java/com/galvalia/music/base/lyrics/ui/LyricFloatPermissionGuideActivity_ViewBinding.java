package com.galvalia.music.base.lyrics.ui;

import android.view.View;

import butterknife.Unbinder;

import nj.IdRes;

import z1.ClickListener;
import z1.ViewFinder;

/**
 * Binds only the click handlers for the action and close views and sets no fields on the activity.
 */
public class LyricFloatPermissionGuideActivity_ViewBinding implements Unbinder {
    private LyricFloatPermissionGuideActivity target;

    private View actionClickView;

    private View closeClickView;

    public LyricFloatPermissionGuideActivity_ViewBinding(final LyricFloatPermissionGuideActivity target,
                                                         View source) {
        this.target = target;

        View view;
        view = ViewFinder.findRequiredView(source, IdRes.actionBtn, "method 'onActionBtnClicked'");
        actionClickView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.onActionBtnClicked();
            }
        });
        view = ViewFinder.findRequiredView(source, IdRes.closeItem, "method 'onCloseItemClicked'");
        closeClickView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.onCloseItemClicked();
            }
        });
    }

    @Override
    public void unbind() {
        LyricFloatPermissionGuideActivity target = this.target;
        // unbind works once. A second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        // Detaching the listeners drops their captured reference to the activity.
        actionClickView.setOnClickListener(null);
        actionClickView = null;
        closeClickView.setOnClickListener(null);
        closeClickView = null;
    }
}
