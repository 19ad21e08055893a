/*
 * Binds three views of a login activity to its click handlers and later detaches them. The
 * constructor looks up each required view in the source, keeps it in a field and attaches a
 * debouncing listener that forwards clicks to the activity; unbind then clears those listeners and
 * references.
 */
package com.dalmelia.galvalia.base.ui;

import android.view.View;

import butterknife.Unbinder;

import resources.ViewIds;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class AccountLoginActivity_ViewBinding implements Unbinder {
  private AccountLoginActivity target;

  private View view1;

  private View view2;

  private View view3;

  public AccountLoginActivity_ViewBinding(final AccountLoginActivity activity, View source) {
    this.target = activity;

    View view;
    // The string names the handler for ButterKnife's error message if the view id is absent.
    view = Utils.findRequiredView(source, ViewIds.guideButton, "method 'onGuideBtnClicked'");
    view1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onGuideBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, ViewIds.privacyView, "method 'onPrivacyClicked'");
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Unlike the guide handler, this one receives the clicked view.
        activity.onPrivacyClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, ViewIds.backButton, "method 'onBackClicked'");
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onBackClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
  }
}
