/*
 * Binds the view pager and tab layout of a BookmarkHistoryActivity by id and clears both on
 * unbind.
 */
package com.torlabex.browser.ui;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import browserres.ResIds;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;

public class BookmarkHistoryActivity_ViewBinding implements Unbinder {
    private BookmarkHistoryActivity target;

    public BookmarkHistoryActivity_ViewBinding(BookmarkHistoryActivity target, View source) {
        this.target = target;
        // The pager is the androidx.viewpager ViewPager, not ViewPager2, so the layout's view must
        // be of that class or the lookup throws.
        target.mViewPager = Utils.findRequiredViewAsType(source, ResIds.viewPager, "field 'mViewPager'", ViewPager.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, ResIds.tabLayout, "field 'mTabLayout'", TabLayout.class);
    }

    @Override
    public void unbind() {
        BookmarkHistoryActivity bookmarkHistoryActivity = this.target;
        if (bookmarkHistoryActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulled first, so a second call hits the check above and throws.
        this.target = null;
        bookmarkHistoryActivity.mViewPager = null;
        bookmarkHistoryActivity.mTabLayout = null;
    }
}
