/*
 * Connects TrendingTabFragment's fields and handlers to the views of its layout. The constructor
 * finds each required view and assigns it to a field of the target. It also attaches click and
 * long-click listeners that call the fragment's methods. It keeps the two views with listeners, so
 * unbind can clear both the fields and the listeners. Unbind may be called only once.
 */
package com.galvalia.music.base.ui;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dalmelia.lib.widget.BreatheView;

import res.IdRes;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Binds the trending tab's list, search box, mode icon (click and long press), category stub,
 * progress and guide dot.
 */
public class TrendingTabFragment_ViewBinding implements Unbinder {
    private TrendingTabFragment target;

    /**
     * Kept only so unbind can remove both listeners from the mode icon.
     */
    private View modeView;

    /**
     * The search item has no field on the fragment, so this reference is the only way to reach it
     * again.
     */
    private View searchView;

    public TrendingTabFragment_ViewBinding(final TrendingTabFragment target, View source) {
        this.target = target;

        View view;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, IdRes.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mInputTV = Utils.findRequiredViewAsType(source, IdRes.inputText, "field 'mInputTV'", TextView.class);
        // One lookup serves the mModeIV field and both the click and long-click handlers.
        view = Utils.findRequiredView(source, IdRes.mode_iv, "field 'mModeIV', method 'onModeClicked', and method 'onModeLongClicked'");
        target.mModeIV = Utils.castView(view, IdRes.mode_iv, "field 'mModeIV'", ImageView.class);
        modeView = view;
        // DebouncingOnClickListener drops taps that come too quickly after one it has already
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onModeClicked();
            }
        });
        // Returning true consumes the long press, so onModeClicked does not also fire for the same
        // touch.
        view.setOnLongClickListener(v -> {
            target.onModeLongClicked();
            return true;
        });
        target.mCategoryListVS = Utils.findRequiredViewAsType(source, IdRes.category_list_vs, "field 'mCategoryListVS'", ViewStub.class);
        target.mProgressBarVG = Utils.findRequiredViewAsType(source, IdRes.progress_bar_vg, "field 'mProgressBarVG'", ViewGroup.class);
        target.mBreatheView = Utils.findRequiredViewAsType(source, IdRes.breathe_view, "field 'mBreatheView'", BreatheView.class);
        // Only the click handler is bound here; no fragment field holds this view.
        view = Utils.findRequiredView(source, IdRes.search_item, "method 'onSearchItemClicked'");
        searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSearchItemClicked();
            }
        });
    }

    @Override
    public void unbind() {
        TrendingTabFragment target = this.target;
        // A second unbind finds target null and throws, so callers must unbind exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mInputTV = null;
        target.mModeIV = null;
        target.mCategoryListVS = null;
        target.mProgressBarVG = null;
        target.mBreatheView = null;

        // Removing the listeners breaks their references to the fragment before the views are
        // dropped.
        modeView.setOnClickListener(null);
        modeView.setOnLongClickListener(null);
        modeView = null;
        searchView.setOnClickListener(null);
        searchView = null;
    }
}
