/*
 * Binds the three setting rows of InsFollowAnalysisActivity by id and casts each one to
 * SettingItemView. A click on each row goes through a debouncing listener to that row's own
 * handler on the activity. unbind throws IllegalStateException if called twice. Otherwise it nulls
 * the activity's fields, then removes the listeners and drops the views held here.
 */
package com.torlabex.instagram.ui;

import android.view.View;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import butterknife.Unbinder;

import com.dalmelia.lib.widget.SettingItemView;

import insres.InsIds;

public class InsFollowAnalysisActivity_ViewBinding implements Unbinder {
    private InsFollowAnalysisActivity target;

    /**
     * Held here as well as in the activity so unbind can still reach the views and remove their
     * listeners after the activity's fields are nulled.
     */
    private View unFollowerView;
    private View youUnFollowView;
    private View bothFollowView;

    public InsFollowAnalysisActivity_ViewBinding(final InsFollowAnalysisActivity target, View source) {
        this.target = target;

        View view;
        // The description string names both the field and the handler method, and it appears in
        // the error thrown when the id is not found.
        view = Utils.findRequiredView(source, InsIds.un_follower_item, "field 'mUnFollowerItemView' and method 'onUnFollowerItemViewClicked'");
        // Casting fails if the view found is not a SettingItemView.
        target.mUnFollowerItemView = Utils.castView(view, InsIds.un_follower_item, "field 'mUnFollowerItemView'", SettingItemView.class);
        unFollowerView = view;
        // The anonymous listener captures the final target, so while attached it keeps the
        // activity reachable from the view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onUnFollowerItemViewClicked();
            }
        });
        view = Utils.findRequiredView(source, InsIds.you_un_follow_item, "field 'mYouUnFollowItemView' and method 'onYouUnFollowItemViewClicked'");
        target.mYouUnFollowItemView = Utils.castView(view, InsIds.you_un_follow_item, "field 'mYouUnFollowItemView'", SettingItemView.class);
        youUnFollowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onYouUnFollowItemViewClicked();
            }
        });
        view = Utils.findRequiredView(source, InsIds.both_follow, "field 'mBothFollowItemView' and method 'onBothFollowItemViewClicked'");
        target.mBothFollowItemView = Utils.castView(view, InsIds.both_follow, "field 'mBothFollowItemView'", SettingItemView.class);
        bothFollowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBothFollowItemViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        InsFollowAnalysisActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mUnFollowerItemView = null;
        target.mYouUnFollowItemView = null;
        target.mBothFollowItemView = null;

        // Clearing each listener drops its captured reference to the activity, and nulling the
        // view fields releases the views as well.
        unFollowerView.setOnClickListener(null);
        unFollowerView = null;
        youUnFollowView.setOnClickListener(null);
        youUnFollowView = null;
        bothFollowView.setOnClickListener(null);
        bothFollowView = null;
    }
}
