/*
 * Binds BrowserGuideActivity's three guide text views and two click targets: the guide button
 * calls onGuideBtnClicked, and the back button calls onBackClicked with the clicked view. unbind
 * clears the fields and listeners and may run only once.
 */
package com.torlabex.browser.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import res.ResIds;

public class BrowserGuideActivity_ViewBinding implements Unbinder {
    private BrowserGuideActivity target;

    /**
     * Stored so that unbind can remove their listeners.
     */
    private View view2;
    private View view3;

    public BrowserGuideActivity_ViewBinding(final BrowserGuideActivity target, View source) {
        this.target = target;

        target.mGuide1TV = Utils.findRequiredViewAsType(source, ResIds.guide1, "field 'mGuide1TV'", TextView.class);
        target.mGuide2TV = Utils.findRequiredViewAsType(source, ResIds.guide2, "field 'mGuide2TV'", TextView.class);
        target.mGuide3TV = Utils.findRequiredViewAsType(source, ResIds.guide3, "field 'mGuide3TV'", TextView.class);
        // Debounced listeners drop rapid repeat clicks on the same button.
        view2 = Utils.findRequiredView(source, ResIds.guideButton, "method 'onGuideBtnClicked'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onGuideBtnClicked();
            }
        });
        view3 = Utils.findRequiredView(source, ResIds.backButton, "method 'onBackClicked'");
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        BrowserGuideActivity target = this.target;
        // A null target means unbind already ran, so a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.mGuide1TV = null;
        target.mGuide2TV = null;
        target.mGuide3TV = null;
        view2.setOnClickListener(null);

        view2 = null;
        view3.setOnClickListener(null);

        view3 = null;

    }
}
