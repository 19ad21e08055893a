/*
 * Connects three buttons of an offline-support screen to handler methods on the target activity,
 * without storing any views on it. Each button is kept in its own field only so unbind can remove
 * its listener. unbind may run once, after the constructor.
 */
package com.torlabex.browser.ui;

import android.view.View;

import butterknife.Unbinder;

import res.ResIds;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class OfflineSupportActivity_ViewBinding implements Unbinder {
  private OfflineSupportActivity target;

  private View guideButtonView;

  private View skipView;

  private View backView;

  public OfflineSupportActivity_ViewBinding(OfflineSupportActivity target, View source) {
    this.target = target;

    View view;
    // Only the click method is bound, so the view goes into a private field and not onto the
    // target.
    view = Utils.findRequiredView(source, ResIds.guideButton, "method 'onGuideBtnClicked'");
    guideButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGuideBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, ResIds.skipButton, "method 'onSkipClicked'");
    skipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSkipClicked();
      }
    });
    view = Utils.findRequiredView(source, ResIds.backButton, "method 'onBackClicked'");
    backView = view;
    // Unlike the other two handlers, onBackClicked receives the clicked view v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    OfflineSupportActivity target = this.target;
    // Clearing target first makes a repeated unbind throw IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each listener is removed and its reference dropped, so the buttons no longer point back at
    // the activity.
    guideButtonView.setOnClickListener(null);
    guideButtonView = null;
    skipView.setOnClickListener(null);
    skipView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
