/*
 * Fills MusicSearchActivity's six @BindView fields from source and attaches debounced click
 * handlers: delete_view calls onClearItemClicked and back_btn calls onBackClicked. delete_view is
 * stored both as mDeleteView and in a private field, while back_btn is kept only privately; unbind
 * needs both to remove their listeners. Each lookup throws if its id is missing or, for typed
 * lookups, if the view has another type.
 */
package com.galvalia.music.base.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;

import com.galvalia.music.base.ui.view.SearchHistoryView;
import com.google.android.material.tabs.TabLayout;

import res.IdRes;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class MusicSearchActivity_ViewBinding implements Unbinder {
    private MusicSearchActivity target;

    private View deleteView;

    private View backView;

    public MusicSearchActivity_ViewBinding(final MusicSearchActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType both finds and casts the view, failing with the quoted field name
        // if either step fails.
        target.mInputET = Utils.findRequiredViewAsType(source, IdRes.input_et, "field 'mInputET'", EditText.class);
        view = Utils.findRequiredView(source, IdRes.delete_view, "field 'mDeleteView' and method 'onClearItemClicked'");
        target.mDeleteView = view;
        deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClearItemClicked();
            }
        });
        target.mViewPager = Utils.findRequiredViewAsType(source, IdRes.view_pager, "field 'mViewPager'", ViewPager2.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, IdRes.tab_layout, "field 'mTabLayout'", TabLayout.class);
        target.mSearchHistoryView = Utils.findRequiredViewAsType(source, IdRes.search_history_view, "field 'mSearchHistoryView'", SearchHistoryView.class);
        target.mProgressBarVG = Utils.findRequiredViewAsType(source, IdRes.progress_bar_vg, "field 'mProgressBarVG'", ViewGroup.class);
        view = Utils.findRequiredView(source, IdRes.back_btn, "method 'onBackClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // target is nulled first so that a second call throws. Every activity field is then set to
        // null, which is why hideProgressBar and showProgressBar check mProgressBarVG for null.
        MusicSearchActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mInputET = null;
        target.mDeleteView = null;
        target.mViewPager = null;
        target.mTabLayout = null;
        target.mSearchHistoryView = null;
        target.mProgressBarVG = null;

        deleteView.setOnClickListener(null);
        deleteView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
