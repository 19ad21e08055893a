/*
 * Wires a guide activity's views from the inflated layout and routes taps on the action text to
 * onActionClicked. The constructor looks up each required view, stores it on the target and
 * attaches a debouncing click listener. unbind must come after construction and may run only once;
 * it undoes both the fields and the listener.
 */
package com.torlabex.browser.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import res.ResIds;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class LikeeGuideActivity_ViewBinding implements Unbinder {
  private LikeeGuideActivity target;

  private View actionView;

  public LikeeGuideActivity_ViewBinding(LikeeGuideActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not a TextView; the string
    // only labels that error.
    target.mAppNameTV = Utils.findRequiredViewAsType(source, ResIds.appNameTV, "field 'mAppNameTV'", TextView.class);
    target.mFirstLine2TV = Utils.findRequiredViewAsType(source, ResIds.firstLine2TV, "field 'mFirstLine2TV'", TextView.class);
    // The action view is fetched once as a plain View so the same instance can be cast into the
    // field and also kept in actionView for listener removal.
    view = Utils.findRequiredView(source, ResIds.actionTV, "field 'mActionTV' and method 'onActionClicked'");
    target.mActionTV = Utils.castView(view, ResIds.actionTV, "field 'mActionTV'", TextView.class);
    actionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onActionClicked();
      }
    });
    // The array holds the one guide image, guideImage1.
    target.mGuideImageViews = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(source, ResIds.guideImage1, "field 'mGuideImageViews'", ImageView.class));
  }

  @Override
  public void unbind() {
    LikeeGuideActivity target = this.target;
    // A second unbind fails here instead of touching a target that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppNameTV = null;
    target.mFirstLine2TV = null;
    target.mActionTV = null;
    target.mGuideImageViews = null;

    // Detaching the listener stops the view from holding the anonymous listener, and through it
    // the target, after unbinding.
    actionView.setOnClickListener(null);
    actionView = null;
  }
}
