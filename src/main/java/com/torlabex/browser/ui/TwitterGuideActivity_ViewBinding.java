/*
 * Binds a guide screen's labels, action text and container, and guide text to the target.
 * Debounced taps on the action text call onActionClicked and taps on the site view call
 * onSiteClicked. Unlike the other guide bindings here, it sets no guide image array. unbind runs
 * once, nulling five fields and removing both listeners.
 */
package com.torlabex.browser.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;

import res.ResIds;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class TwitterGuideActivity_ViewBinding implements Unbinder {
  private TwitterGuideActivity target;

  private View actionView;

  private View siteView;

  public TwitterGuideActivity_ViewBinding(TwitterGuideActivity target, View source) {
    this.target = target;

    View view;
    target.mAppNameTV = Utils.findRequiredViewAsType(source, ResIds.appNameTV, "field 'mAppNameTV'", TextView.class);
    target.mFirstLine2TV = Utils.findRequiredViewAsType(source, ResIds.firstLine2TV, "field 'mFirstLine2TV'", TextView.class);
    // The action text is cast for the field, and the raw view is kept so the listener can be
    // removed later.
    view = Utils.findRequiredView(source, ResIds.actionTV, "field 'mActionTV' and method 'onActionClicked'");
    target.mActionTV = Utils.castView(view, ResIds.actionTV, "field 'mActionTV'", TextView.class);
    actionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onActionClicked();
      }
    });
    target.mActionVG = Utils.findRequiredViewAsType(source, ResIds.actionVG, "field 'mActionVG'", ViewGroup.class);
    target.mGuideTV = Utils.findRequiredViewAsType(source, ResIds.guideTV, "field 'mGuideTV'", TextView.class);
    // The site view only triggers onSiteClicked and is not stored on the target.
    view = Utils.findRequiredView(source, ResIds.siteView, "method 'onSiteClicked'");
    siteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSiteClicked();
      }
    });
  }

  @Override
  public void unbind() {
    TwitterGuideActivity target = this.target;
    // Calling unbind again after this throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppNameTV = null;
    target.mFirstLine2TV = null;
    target.mActionTV = null;
    target.mActionVG = null;
    target.mGuideTV = null;

    // Both listeners are detached so the views stop referring to the activity.
    actionView.setOnClickListener(null);
    actionView = null;
    siteView.setOnClickListener(null);
    siteView = null;
  }
}
