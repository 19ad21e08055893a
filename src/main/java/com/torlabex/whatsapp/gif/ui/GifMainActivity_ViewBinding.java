/*
 * Binds three views of GifMainActivity: the shadow view, by activityShadowView, as a plain View;
 * the ViewPager2; and the TabLayout. Each lookup fails with an exception when its id is missing or
 * has the wrong type. unbind clears all three and may run only once.
 */
package com.torlabex.whatsapp.gif.ui;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;

import wd.ViewIds;

import butterknife.internal.Utils;

public class GifMainActivity_ViewBinding implements Unbinder {
    private GifMainActivity target;

    public GifMainActivity_ViewBinding(GifMainActivity target, View source) {
        this.target = target;

        target.mShadowView = Utils.findRequiredView(source, ViewIds.activityShadowView, "field 'mShadowView'");
        target.mViewPager = Utils.findRequiredViewAsType(source, ViewIds.viewPager, "field 'mViewPager'", ViewPager2.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, ViewIds.tabLayout, "field 'mTabLayout'", TabLayout.class);
    }

    /**
     * Clears all three fields in one pass, so no view reference survives; a repeated call throws
     * IllegalStateException.
     */
    @Override
    public void unbind() {
        GifMainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mShadowView = null;
        target.mViewPager = null;
        target.mTabLayout = null;
    }
}
