/*
 * ButterKnife binding for CreatePackBtn: the constructor looks up the required BreatheView and the
 * add button in the source view and routes clicks on the add button to onAddBtnClicked. unbind
 * clears those references and the click listener once.
 */
package com.torlabex.whatsapp.stickers.ui.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalmelia.lib.widget.BreatheView;

import res.AppIds;

public class CreatePackBtn_ViewBinding implements Unbinder {
    private CreatePackBtn target;

    private View addButtonView;

    public CreatePackBtn_ViewBinding(CreatePackBtn target, View source) {
        this.target = target;

        target.mBreatheView = Utils.findRequiredViewAsType(source, AppIds.breatheView, "field 'mBreatheView'", BreatheView.class);
        this.addButtonView = Utils.findRequiredView(source, AppIds.addButton, "method 'onAddBtnClicked'");
        // DebouncingOnClickListener drops repeated taps that arrive together, so a quick double
        // tap opens one dialog rather than two.
        addButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onAddBtnClicked();
            }
        });
    }

    @Override
    public void unbind() {
        CreatePackBtn target = this.target;
        // A second unbind finds target already null and throws, so each binding can be cleared
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The target is cleared before the fields, so a repeat call fails at the check above even
        // if a later step throws.
        this.target = null;

        target.mBreatheView = null;
        this.addButtonView.setOnClickListener(null);
        this.addButtonView = null;
    }
}
