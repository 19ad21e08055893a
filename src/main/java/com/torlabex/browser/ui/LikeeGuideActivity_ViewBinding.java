package com.torlabex.browser.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import res.ResIds;

import binding.ClickListener;
import binding.ViewFinder;

public class LikeeGuideActivity_ViewBinding implements Unbinder {
  private LikeeGuideActivity target;

  private View actionView;

  public LikeeGuideActivity_ViewBinding(LikeeGuideActivity target, View source) {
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
    target.mGuideImageViews = ViewFinder.arrayOf(ViewFinder.findRequiredViewAsType(source, ResIds.guideImage1, "field 'mGuideImageViews'", ImageView.class));
  }

  @Override
  public void unbind() {
    LikeeGuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppNameTV = null;
    target.mFirstLine2TV = null;
    target.mActionTV = null;
    target.mGuideImageViews = null;

    actionView.setOnClickListener(null);
    actionView = null;
  }
}
