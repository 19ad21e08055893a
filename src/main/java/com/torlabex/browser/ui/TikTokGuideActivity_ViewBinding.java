package com.torlabex.browser.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import res.ResIds;

import binding.ClickListener;
import binding.ViewFinder;

public class TikTokGuideActivity_ViewBinding implements Unbinder {
  private TikTokGuideActivity target;

  private View actionView;

  private View siteView;

  public TikTokGuideActivity_ViewBinding(TikTokGuideActivity target, View source) {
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
    target.mGuideImageViews = ViewFinder.arrayOf(ViewFinder.findRequiredViewAsType(source, ResIds.guideImage1, "field 'mGuideImageViews'", ImageView.class), ViewFinder.findRequiredViewAsType(source, ResIds.guideImage2, "field 'mGuideImageViews'", ImageView.class));
  }

  @Override
  public void unbind() {
    TikTokGuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppNameTV = null;
    target.mFirstLine2TV = null;
    target.mActionTV = null;
    target.mActionVG = null;
    target.mGuideTV = null;
    target.mGuideImageViews = null;

    actionView.setOnClickListener(null);
    actionView = null;
    siteView.setOnClickListener(null);
    siteView = null;
  }
}
