/*
 * Binds the pager, tab layout and top container of a BaseTabActivity to their views by id, and
 * clears them again on unbind.
 */
package com.galvalia.phone.safe.folder.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;

import safefolderres.ViewIds;

public class BaseTabActivity_ViewBinding implements Unbinder {
    private BaseTabActivity target;

    public BaseTabActivity_ViewBinding(BaseTabActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is absent from source or the view is not of the
        // given class; the quoted text names the field in that error.
        target.mViewPager = Utils.findRequiredViewAsType(source, ViewIds.viewPager, "field 'mViewPager'", ViewPager2.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, ViewIds.tabLayout, "field 'mTabLayout'", TabLayout.class);
        target.mTopContainer = Utils.findRequiredViewAsType(source, ViewIds.topContainer, "field 'mTopContainer'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        BaseTabActivity target = this.target;
        // A second unbind throws, since target is nulled on the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mViewPager = null;
        target.mTabLayout = null;
        target.mTopContainer = null;
    }
}
