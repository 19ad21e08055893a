/*
 * Attaches click handlers for the down and back buttons of a StatusGuideActivity. It binds no
 * fields, and unbind only detaches the two listeners.
 */
package com.torlabex.whatsapp.wastatus.ui;

import android.view.View;

import butterknife.Unbinder;

import status.StatusIds;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class StatusGuideActivity_ViewBinding implements Unbinder {
  private StatusGuideActivity target;

  private View downView;

  private View backView;

  public StatusGuideActivity_ViewBinding(final StatusGuideActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, StatusIds.DOWN_BUTTON, "method 'onDownClicked'");
    downView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDownClicked();
      }
    });
    view = Utils.findRequiredView(source, StatusIds.BACK_BUTTON, "method 'onBackClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Unlike the down handler, onBackClicked receives the clicked view.
        target.onBackClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    downView.setOnClickListener(null);
    downView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
