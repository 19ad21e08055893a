/*
 * Connects MusicCoreRewardDialog's text field and its action and close buttons. Each button calls
 * a method on the dialog through a debouncing listener. Unbind nulls the field and removes both
 * listeners, and may be called only once.
 */
package com.galvalia.music.base.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mp4mp3.R;

/**
 * Binds the reward dialog's text and its watch and close buttons.
 */
public class MusicCoreRewardDialog_ViewBinding implements Unbinder {
    private MusicCoreRewardDialog target;

    /**
     * These view references are kept only so unbind can detach their listeners.
     */
    private View actionView;

    private View closeView;

    public MusicCoreRewardDialog_ViewBinding(final MusicCoreRewardDialog target, View source) {
        this.target = target;
        target.contentTV = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTV'", TextView.class);
        // findRequiredView throws when the id is absent, so the layout must contain every bound
        // view.
        actionView = Utils.findRequiredView(source, R.id.action_btn, "method 'onActionBtnClicked'");
        // Debouncing ignores taps that follow a handled tap too quickly, so a double tap cannot
        // run the action twice.
        actionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onActionBtnClicked();
            }
        });
        closeView = Utils.findRequiredView(source, R.id.close_btn, "method 'onCloseItemClicked'");
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseItemClicked();
            }
        });
    }

    @Override
    public void unbind() {
        MusicCoreRewardDialog target = this.target;
        // Calling unbind again after it has cleared target throws instead of failing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contentTV = null;
        // Clearing the listeners drops their hold on the dialog.
        actionView.setOnClickListener(null);
        actionView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
