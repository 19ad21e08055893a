/*
 * Fills a BaseTabFragment's toolbar, tab row and pager fields from the inflated view when
 * constructed, and nulls them again on unbind. The fragment has to be bound before its
 * onViewCreated runs, since that method uses all three views.
 */
package com.torlabex.whatsapp.sticker.ui;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.mp4mp3.R;

import butterknife.internal.Utils;

/**
 * Binds the toolbar, tab row and pager of a BaseTabFragment; the subclasses' bindings extend it.
 */
public class BaseTabFragment_ViewBinding implements Unbinder {
    private BaseTabFragment target;

    public BaseTabFragment_ViewBinding(BaseTabFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or its view has another type. The message names
        // the field that failed.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tab_toolbar, "field 'mToolbar'", Toolbar.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.tab_pager, "field 'mViewPager'", ViewPager2.class);
    }

    @Override
    public void unbind() {
        BaseTabFragment target = this.target;
        // Clearing target first makes the binding single-use, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mTabLayout = null;
        target.mViewPager = null;
    }
}
