package com.torlabex.browser.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import res.ResIds;

import binding.ClickListener;
import binding.ViewFinder;

public class SuggestSiteActivity_ViewBinding implements Unbinder {
  private SuggestSiteActivity target;

  private View actionView;

  public SuggestSiteActivity_ViewBinding(SuggestSiteActivity target, View source) {
    this.target = target;

    View view;
    target.mDescriptionTV = ViewFinder.findRequiredViewAsType(source, ResIds.descriptionTV, "field 'mDescriptionTV'", TextView.class);
    target.mInputET = ViewFinder.findRequiredViewAsType(source, ResIds.inputET, "field 'mInputET'", EditText.class);
    view = ViewFinder.findRequiredView(source, ResIds.actionView, "field 'mActionView' and method 'onActionViewClicked'");
    target.mActionView = view;
    actionView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onActionViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SuggestSiteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDescriptionTV = null;
    target.mInputET = null;
    target.mActionView = null;

    actionView.setOnClickListener(null);
    actionView = null;
  }
}
