/*
 * Attaches click handlers for the PIN, pattern and close buttons of an SFGuideActivity, and each
 * handler forwards to one target method. unbind removes them again. The views are kept in fields
 * so that unbind can detach their listeners.
 */
package com.galvalia.phone.safe.folder.ui;

import android.view.View;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import butterknife.Unbinder;

import safefolderres.ViewIds;

public class SFGuideActivity_ViewBinding implements Unbinder {
    private SFGuideActivity target;
    private View patternView;
    private View closeView;
    private View pinView;

    public SFGuideActivity_ViewBinding(final SFGuideActivity target, View source) {
        this.target = target;
        View view = Utils.findRequiredView(source, ViewIds.pinButton, "method 'onPINBtnClicked'");
        this.pinView = view;
        // DebouncingOnClickListener ignores further clicks until a re-enable task it posts has
        // run, so a quick double tap calls onPINBtnClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPINBtnClicked();
            }
        });
        View view2 = Utils.findRequiredView(source, ViewIds.patternButton, "method 'onPatternBtnClicked'");
        this.patternView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPatternBtnClicked();
            }
        });
        // The close button uses the same debounced forwarding; target is final so each anonymous
        // listener can call it.
        View view3 = Utils.findRequiredView(source, ViewIds.closeButton, "method 'onCloseBtnClicked'");
        this.closeView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCloseBtnClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // Unbinding twice throws; clearing the listeners stops the views from calling into the
        // released activity.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        this.pinView.setOnClickListener(null);
        this.pinView = null;
        this.patternView.setOnClickListener(null);
        this.patternView = null;
        this.closeView.setOnClickListener(null);
        this.closeView = null;
    }
}
