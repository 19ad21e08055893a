/*
 * Assigns the panel's ViewPager and TabLayout, looked up by ViewIds, and unbind nulls them once.
 */
package com.torlabex.browser.ui.view;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;

import commonres.ViewIds;

import butterknife.internal.Utils;

public class SearchResultPanel_ViewBinding implements Unbinder {
  private SearchResultPanel target;

  public SearchResultPanel_ViewBinding(SearchResultPanel target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, ViewIds.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, ViewIds.tabLayout, "field 'mTabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    // A second call finds target null and throws.
    SearchResultPanel target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabLayout = null;
  }
}
