/*
 * Looks up the ViewPager and TabLayout of StickersMainActivity by id and assigns them to its
 * fields, failing if either is missing. unbind nulls both fields and throws if called again.
 */
package com.torlabex.whatsapp.stickers.ui;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;

import butterknife.internal.Utils;

import res.AppIds;

public class StickersMainActivity_ViewBinding implements Unbinder {
    private StickersMainActivity target;

    public StickersMainActivity_ViewBinding(StickersMainActivity target, View source) {
        this.target = target;

        // Each lookup fails if its view is absent or has a different type.
        target.mViewPager = Utils.findRequiredViewAsType(source, AppIds.VIEW_PAGER, "field 'mViewPager'", ViewPager.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, AppIds.TAB_LAYOUT, "field 'mTabLayout'", TabLayout.class);
    }

    @Override
    public void unbind() {
        StickersMainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.mTabLayout = null;
    }
}
