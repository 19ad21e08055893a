/*
 * Wires a PlayQueueView to its layout: the constructor looks up seven views into the target's
 * fields and sets debounced click handlers on five views, each of which forwards to one target
 * method. The views that get handlers are kept in clickViews, so unbind can detach exactly those
 * listeners. Construction comes first and unbind may run only once; after it, the target holds no
 * view references.
 */
package com.galvalia.music.base.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import resources.R;

/**
 * Binds the queue panel's views and its clear, close, cycle, refresh and select clicks.
 */
public class PlayQueueView_ViewBinding implements Unbinder {
    /**
     * Null once unbound; unbind uses that as its already-cleared test.
     */
    private PlayQueueView target;

    /**
     * Indexes 0 to 4 follow the order the handlers are set: clear, close, cycle, refresh, select.
     */
    private View[] clickViews;

    public PlayQueueView_ViewBinding(final PlayQueueView target, View source) {
        this.target = target;
        // Each lookup throws when the id is missing from source or the view has another type, so a
        // layout lacking any of these ids fails here rather than on first use.
        target.mCountTV = Utils.findRequiredViewAsType(source, R.id.count_tv, "field 'mCountTV'", TextView.class);
        target.mCycleIV = Utils.findRequiredViewAsType(source, R.id.cycle_iv, "field 'mCycleIV'", ImageView.class);
        target.mSelectIV = Utils.findRequiredViewAsType(source, R.id.select_iv, "field 'mSelectIV'", ImageView.class);
        target.mAutoPlaySwitch = Utils.findRequiredViewAsType(source, R.id.auto_play_switch, "field 'mAutoPlaySwitch'", Switch.class);
        // delete_iv is looked up again below for the clear handler, and change_iv for the refresh
        // handler.
        target.mDeleteIV = Utils.findRequiredViewAsType(source, R.id.delete_iv, "field 'mDeleteIV'", ImageView.class);
        target.mChangeIV = Utils.findRequiredViewAsType(source, R.id.change_iv, "field 'mChangeIV'", ImageView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        clickViews = new View[5];
        // close_iv gets a handler but no field, while the auto-play switch gets a field but no
        // handler.
        clickViews[0] = Utils.findRequiredView(source, R.id.delete_iv, "method 'onClearItemClicked'");
        // The debouncing listener drops a repeat click that arrives before the main thread's next
        // frame, so a quick double tap runs the action once.
        clickViews[0].setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClearItemClicked();
            }
        });
        clickViews[1] = Utils.findRequiredView(source, R.id.close_iv, "method 'onCloseItemClicked'");
        clickViews[1].setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseItemClicked();
            }
        });
        clickViews[2] = Utils.findRequiredView(source, R.id.cycle_iv, "method 'onCycleItemClicked'");
        clickViews[2].setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCycleItemClicked();
            }
        });
        clickViews[3] = Utils.findRequiredView(source, R.id.change_iv, "method 'onRefreshItemsClicked'");
        clickViews[3].setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRefreshItemsClicked();
            }
        });
        clickViews[4] = Utils.findRequiredView(source, R.id.select_iv, "method 'onSelectItemClicked'");
        clickViews[4].setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSelectItemClicked();
            }
        });
    }

    @Override
    public void unbind() {
        PlayQueueView target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCountTV = null;
        target.mCycleIV = null;
        target.mSelectIV = null;
        target.mAutoPlaySwitch = null;
        target.mDeleteIV = null;
        target.mChangeIV = null;
        target.mRecyclerView = null;

        // Clearing the listeners drops the anonymous handlers, which hold the target, so views
        // that outlive this binding no longer reach it.
        for (View view : clickViews) {
            view.setOnClickListener(null);
        }
        clickViews = null;
    }
}
