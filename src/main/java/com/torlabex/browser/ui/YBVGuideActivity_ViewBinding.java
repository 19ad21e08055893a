/*
 * Binds YBVGuideActivity's views from the inflated layout: five text views, the action text and
 * its group, and a guide image array. Debounced listeners send clicks on the action text view and
 * the site view to onActionClicked and onSiteClicked. The site view is kept only by the binding.
 * unbind nulls the fields first and then clears both listeners through the binding's stored views.
 */
package com.torlabex.browser.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import res.ResIds;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class YBVGuideActivity_ViewBinding implements Unbinder {
  private YBVGuideActivity target;

  private View actionView;

  private View siteView;

  public YBVGuideActivity_ViewBinding(YBVGuideActivity target, View source) {
    this.target = target;

    // Every findRequiredViewAsType call throws when the view is missing or its type does not
    // match.
    target.mAppNameTV = Utils.findRequiredViewAsType(source, ResIds.APP_NAME_TV, "field 'mAppNameTV'", TextView.class);
    target.mFirstLine1TV = Utils.findRequiredViewAsType(source, ResIds.FIRST_LINE1_TV, "field 'mFirstLine1TV'", TextView.class);
    target.mFirstLine2TV = Utils.findRequiredViewAsType(source, ResIds.FIRST_LINE2_TV, "field 'mFirstLine2TV'", TextView.class);
    target.mErrorDesTV = Utils.findRequiredViewAsType(source, ResIds.ERROR_DES_TV, "field 'mErrorDesTV'", TextView.class);
    target.mSplitView = Utils.findRequiredViewAsType(source, ResIds.SPLIT_VIEW, "field 'mSplitView'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, ResIds.ACTION_TV, "field 'mActionTV' and method 'onActionClicked'");
    // castView types the same view that gets the listener below, so the field and the listener
    // target are one object.
    target.mActionTV = Utils.castView(view, ResIds.ACTION_TV, "field 'mActionTV'", TextView.class);
    actionView = view;
    // The debouncing wrapper drops repeat taps that come close together, so onActionClicked is not
    // run twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionClicked();
      }
    });
    target.mActionVG = Utils.findRequiredViewAsType(source, ResIds.ACTION_VG, "field 'mActionVG'", ViewGroup.class);
    view = Utils.findRequiredView(source, ResIds.SITE, "method 'onSiteClicked'");
    siteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSiteClicked();
      }
    });
    // Nulls are filtered out of the array. Here it is built from one view, so its length is one.
    target.mGuideImageViews = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, ResIds.GUIDE_IMAGE_VIEWS, "field 'mGuideImageViews'", ImageView.class)
    );
  }

  @Override
  public void unbind() {
    YBVGuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind finds target null and throws.
    this.target = null;

    target.mAppNameTV = null;
    target.mFirstLine1TV = null;
    target.mFirstLine2TV = null;
    target.mErrorDesTV = null;
    target.mSplitView = null;
    target.mActionTV = null;
    target.mActionVG = null;
    target.mGuideImageViews = null;

    // Detaching through actionView and siteView works even though the activity's own references
    // are gone.
    actionView.setOnClickListener(null);
    actionView = null;
    siteView.setOnClickListener(null);
    siteView = null;
  }
}
