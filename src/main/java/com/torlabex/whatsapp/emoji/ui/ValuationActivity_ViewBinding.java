/*
 * Binds ValuationActivity's tip text, both stage panels and both buttons, sending button taps to
 * the activity's two click handlers. unbind nulls the fields and detaches the listeners, and may
 * run only once.
 */
package com.torlabex.whatsapp.emoji.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;

import com.mp4mp3.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class ValuationActivity_ViewBinding implements Unbinder {
    private ValuationActivity target;

    /**
     * These hold the button views so unbind can remove their listeners after the activity's fields
     * are cleared.
     */
    private View firstBtn;
    private View secondBtn;

    /**
     * Every lookup throws if its id is missing or, for typed lookups, if the view has another
     * type.
     */
    public ValuationActivity_ViewBinding(final ValuationActivity target, View source) {
        this.target = target;

        View view;
        target.mTipTV = Utils.findRequiredViewAsType(source, R.id.tipTV, "field 'mTipTV'", TextView.class);
        target.mFeedbackVG = Utils.findRequiredViewAsType(source, R.id.feedbackVG, "field 'mFeedbackVG'", ViewGroup.class);
        target.mRateVG = Utils.findRequiredViewAsType(source, R.id.rateVG, "field 'mRateVG'", ViewGroup.class);
        // One lookup serves both the field and the click handler; castView then checks that it is
        // a TextView.
        view = Utils.findRequiredView(source, R.id.firstBtn, "field 'mFirstBtn' and method 'onFirstBtnClicked'");
        target.mFirstBtn = Utils.castView(view, R.id.firstBtn, "field 'mFirstBtn'", TextView.class);
        firstBtn = view;
        // The debouncing listener drops rapid repeat taps, so one quick double tap cannot fire the
        // first handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onFirstBtnClicked();
            }
        });
        // Bound the same way as the first button, with a separate handler.
        view = Utils.findRequiredView(source, R.id.secondBtn, "field 'mSecondBtn' and method 'onSecondBtnClicked'");
        target.mSecondBtn = Utils.castView(view, R.id.secondBtn, "field 'mSecondBtn'", TextView.class);
        secondBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onSecondBtnClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ValuationActivity target = this.target;
        // target is nulled below, so calling unbind twice throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTipTV = null;
        target.mFeedbackVG = null;
        target.mRateVG = null;
        target.mFirstBtn = null;
        target.mSecondBtn = null;

        // Listeners are removed last, so no tap can reach the activity after its fields are null.
        firstBtn.setOnClickListener(null);
        firstBtn = null;
        secondBtn.setOnClickListener(null);
        secondBtn = null;
    }
}
