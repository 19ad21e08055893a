/*
 * Binds the single HomePageView into HomePageFragment, and nulls it again on a one-time unbind
 * that throws if repeated.
 */
package com.torlabex.browser.ui;

import android.view.View;

import butterknife.Unbinder;

import com.torlabex.browser.ui.view.HomePageView;

import wa.ResIds;

import butterknife.internal.Utils;

public class HomePageFragment_ViewBinding implements Unbinder {
  private HomePageFragment target;

  public HomePageFragment_ViewBinding(HomePageFragment target, View source) {
    this.target = target;

    // Fails if the homePageView id is missing or is not a HomePageView.
    target.mHomePageView = Utils.findRequiredViewAsType(source, ResIds.homePageView, "field 'mHomePageView'", HomePageView.class);
  }

  @Override
  public void unbind() {
    HomePageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHomePageView = null;
  }
}
