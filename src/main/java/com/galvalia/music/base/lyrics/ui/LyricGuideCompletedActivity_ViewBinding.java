/*
 * Wires LyricGuideCompletedActivity's two text buttons and its close item to the activity's click
 * methods. The two buttons are also stored as TextView fields on the activity, while the close
 * item only gets a listener. Each clickable view is kept here so unbind can remove its listener;
 * unbind clears the two activity fields first and may run only once.
 */
package com.galvalia.music.base.lyrics.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import nj.IdRes;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class LyricGuideCompletedActivity_ViewBinding implements Unbinder {
    private LyricGuideCompletedActivity target;

    private View actionClickView;

    private View spotifyClickView;

    private View closeClickView;

    /**
     * Each lookup throws if the id is absent, and the castView calls also throw if the view is not
     * a TextView.
     */
    public LyricGuideCompletedActivity_ViewBinding(final LyricGuideCompletedActivity target,
                                                   View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, IdRes.actionBtn, "field 'mActionBtn' and method 'onActionBtnClicked'");
        target.mActionBtn = Utils.castView(view, IdRes.actionBtn, "field 'mActionBtn'", TextView.class);
        actionClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onActionBtnClicked();
            }
        });
        view = Utils.findRequiredView(source, IdRes.spotifyBtn, "field 'mSpotifyBtn' and method 'onSpotifyBtnClicked'");
        target.mSpotifyBtn = Utils.castView(view, IdRes.spotifyBtn, "field 'mSpotifyBtn'", TextView.class);
        spotifyClickView = view;
        // The debouncing listener ignores a repeat tap until the main thread has handled the
        // first, so the second button's method runs once per quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSpotifyBtnClicked();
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
        // Throws IllegalStateException on a second call, because target is already null by then.
        LyricGuideCompletedActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mActionBtn = null;
        target.mSpotifyBtn = null;

        actionClickView.setOnClickListener(null);
        actionClickView = null;
        spotifyClickView.setOnClickListener(null);
        spotifyClickView = null;
        closeClickView.setOnClickListener(null);
        closeClickView = null;
    }
}
