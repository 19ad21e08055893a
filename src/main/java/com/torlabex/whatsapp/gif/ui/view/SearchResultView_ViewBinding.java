/*
 * Connects a SearchResultView to its layout: the constructor finds the shadow view, the ViewPager2
 * and the TabLayout by id and stores them in the target's fields, and unbind sets those fields
 * back to null.
 */
package com.torlabex.whatsapp.gif.ui.view;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;

import gifres.ViewIds;

import butterknife.internal.Utils;

public class SearchResultView_ViewBinding implements Unbinder {
  private SearchResultView target;

  public SearchResultView_ViewBinding(SearchResultView target, View source) {
    this.target = target;

    target.mShadowView = Utils.findRequiredView(source, ViewIds.shadowView, "field 'mShadowView'");
    target.mViewPager = Utils.findRequiredViewAsType(source, ViewIds.viewPager, "field 'mViewPager'", ViewPager2.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, ViewIds.tabLayout, "field 'mTabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    SearchResultView target = this.target;
    // unbind works once; a second call finds target already null and throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mShadowView = null;
    target.mViewPager = null;
    target.mTabLayout = null;
  }
}
