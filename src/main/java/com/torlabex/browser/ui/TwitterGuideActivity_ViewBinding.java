package com.torlabex.browser.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;

import res.ResIds;

import binding.ClickListener;
import binding.ViewFinder;

public class TwitterGuideActivity_ViewBinding implements Unbinder {
  private TwitterGuideActivity target;

  private View actionView;

  private View siteView;

  public TwitterGuideActivity_ViewBinding(TwitterGuideActivity target, View source) {
    this.target = target;

    View view;
    target.mAppNameTV = ViewFinder.findRequiredViewAsType(source, ResIds.appNameTV, "field 'mAppNameTV'", TextView.class);
    target.mFirstLine2TV = ViewFinder.findRequiredViewAsType(source, ResIds.firstLine2TV, "field 'mFirstLine2TV'", TextView.class);
    view = ViewFinder.findRequiredView(source, ResIds.actionTV, "field 'mActionTV' and method 'onActionClicked'");
    target.mActionTV = ViewFinder.castView(view, ResIds.actionTV, "field 'mActionTV'", TextView.class);
    actionView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onActionClicked();
      }
    });
    target.mActionVG = ViewFinder.findRequiredViewAsType(source, ResIds.actionVG, "field 'mActionVG'", ViewGroup.class);
    target.mGuideTV = ViewFinder.findRequiredViewAsType(source, ResIds.guideTV, "field 'mGuideTV'", TextView.class);
    view = ViewFinder.findRequiredView(source, ResIds.siteView, "method 'onSiteClicked'");
    siteView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onSiteClicked();
      }
    });
  }

  @Override
  public void unbind() {
    TwitterGuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppNameTV = null;
    target.mFirstLine2TV = null;
    target.mActionTV = null;
    target.mActionVG = null;
    target.mGuideTV = null;

    actionView.setOnClickListener(null);
    actionView = null;
    siteView.setOnClickListener(null);
    siteView = null;
  }
}
