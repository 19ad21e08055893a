/*
 * Connects the review screen's two buttons to MusicReviewActivity: the action_btn view calls
 * onActionBtnClicked and the close_btn view calls onCloseItemClicked. Both go through
 * ButterKnife's DebouncingOnClickListener, which filters rapid repeat clicks. The views are kept
 * so that unbind can remove their listeners, and a second unbind throws.
 */
package com.galvalia.music.base.ui;

import android.view.View;

import butterknife.Unbinder;

import res.IdRes;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class MusicReviewActivity_ViewBinding implements Unbinder {
    private MusicReviewActivity target;

    private View actionView;

    private View closeView;

    public MusicReviewActivity_ViewBinding(final MusicReviewActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if source has no view with this id, and the description string
        // names the missing binding in that error.
        view = Utils.findRequiredView(source, IdRes.action_btn, "method 'onActionBtnClicked'");
        actionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onActionBtnClicked();
            }
        });
        view = Utils.findRequiredView(source, IdRes.close_btn, "method 'onCloseItemClicked'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseItemClicked();
            }
        });
    }

    @Override
    public void unbind() {
        MusicReviewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        actionView.setOnClickListener(null);
        actionView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
