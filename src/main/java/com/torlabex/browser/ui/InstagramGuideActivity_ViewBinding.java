/*
 * Binds InstagramGuideActivity's texts and action container and wires the action and site views to
 * their click handlers. The action view is found once, cast to TextView for mActionTV, and also
 * gets the onActionClicked listener. The site view is only a click target. Both listeners capture
 * the activity; unbind clears all five fields and both listeners, and throws if called again.
 */
package com.torlabex.browser.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;

import wa.ResIds;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class InstagramGuideActivity_ViewBinding implements Unbinder {
  private InstagramGuideActivity target;

  /**
   * Same object as mActionTV; kept so the listener can still be removed after that field is
   * nulled.
   */
  private View actionView;

  private View siteView;

  public InstagramGuideActivity_ViewBinding(final InstagramGuideActivity target, View source) {
    this.target = target;

    target.mAppNameTV = Utils.findRequiredViewAsType(source, ResIds.appName, "field 'mAppNameTV'", TextView.class);
    target.mFirstLine2TV = Utils.findRequiredViewAsType(source, ResIds.firstLine2, "field 'mFirstLine2TV'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, ResIds.action, "field 'mActionTV' and method 'onActionClicked'");
    // castView fails if the action view is not a TextView.
    target.mActionTV = Utils.castView(view, ResIds.action, "field 'mActionTV'", TextView.class);
    actionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onActionClicked();
      }
    });
    // Different id from action; bound as a ViewGroup with no listener.
    target.mActionVG = Utils.findRequiredViewAsType(source, ResIds.actionView, "field 'mActionVG'", ViewGroup.class);
    target.mGuideTV = Utils.findRequiredViewAsType(source, ResIds.guideText, "field 'mGuideTV'", TextView.class);
    view = Utils.findRequiredView(source, ResIds.site, "method 'onSiteClicked'");
    siteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSiteClicked();
      }
    });
  }

  @Override
  public void unbind() {
    InstagramGuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppNameTV = null;
    target.mFirstLine2TV = null;
    target.mActionTV = null;
    target.mActionVG = null;
    target.mGuideTV = null;

    // Detaching drops the views' references to the listeners that capture the activity.
    actionView.setOnClickListener(null);
    actionView = null;
    siteView.setOnClickListener(null);
    siteView = null;
  }
}
