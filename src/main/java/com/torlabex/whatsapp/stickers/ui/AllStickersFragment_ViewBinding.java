/*
 * Binds AllStickersFragment's views and click handlers from a view hierarchy and undoes that
 * binding in unbind. The two sort tabs are both fields and click targets, and the list and top
 * view are fields only. The emoji and filter views are click targets only. Every click goes
 * through a debouncing listener to the matching fragment handler. The fragment's fields and this
 * class must name the same views, since each lookup here is required.
 */
package com.torlabex.whatsapp.stickers.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dalmelia.lib.widget.RecyclerViewForEmpty;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import resources.AppIds;

public class AllStickersFragment_ViewBinding implements Unbinder {
    private AllStickersFragment target;
    private View newSortTypeView;
    private View trendingSortTypeView;
    private View emojiView;
    private View filterView;

    public AllStickersFragment_ViewBinding(final AllStickersFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws when its id is absent from the source view, so the fragment
        // layout must contain all six views.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, AppIds.recycler_view, "field 'mRecyclerView'", RecyclerViewForEmpty.class);
        view = Utils.findRequiredView(source, AppIds.new_sort_type, "field 'mNewSortType' and method 'onNewSortTypeClicked'");
        // castView checks that the found view is a TextView, and throws otherwise, before storing
        // it in the field.
        target.mNewSortType = Utils.castView(view, AppIds.new_sort_type, "field 'mNewSortType'", TextView.class);
        newSortTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onNewSortTypeClicked();
            }
        });
        view = Utils.findRequiredView(source, AppIds.trending_sort_type, "field 'mTrendingSortType' and method 'onTrendingSortTypeClicked'");
        target.mTrendingSortType = Utils.castView(view, AppIds.trending_sort_type, "field 'mTrendingSortType'", TextView.class);
        trendingSortTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onTrendingSortTypeClicked();
            }
        });
        // Stored as a field only, with no click handler.
        target.mTopView = Utils.findRequiredView(source, AppIds.top_view, "field 'mTopView'");
        view = Utils.findRequiredView(source, AppIds.emoji_tv, "method 'onEmojiTVClicked'");
        emojiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onEmojiTVClicked();
            }
        });
        view = Utils.findRequiredView(source, AppIds.filter_btn, "method 'onFilterBtnClicked'");
        filterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onFilterBtnClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws. Fields are nulled so the fragment keeps no old views. Each
        // listener is removed and its reference dropped, so no view keeps the fragment reachable
        // through a listener.
        AllStickersFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRecyclerView = null;
        target.mNewSortType = null;
        target.mTrendingSortType = null;
        target.mTopView = null;

        newSortTypeView.setOnClickListener(null);
        newSortTypeView = null;
        trendingSortTypeView.setOnClickListener(null);
        trendingSortTypeView = null;
        emojiView.setOnClickListener(null);
        emojiView = null;
        filterView.setOnClickListener(null);
        filterView = null;
    }
}
