/*
 * Binds a site-suggestion screen's description text, input field and action view onto the target,
 * and calls onActionViewClicked on debounced taps of the action view. unbind may run once and
 * undoes both the fields and the listener.
 */
package com.torlabex.browser.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import res.ResIds;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class SuggestSiteActivity_ViewBinding implements Unbinder {
  private SuggestSiteActivity target;

  private View actionView;

  public SuggestSiteActivity_ViewBinding(SuggestSiteActivity target, View source) {
    this.target = target;

    View view;
    target.mDescriptionTV = Utils.findRequiredViewAsType(source, ResIds.descriptionTV, "field 'mDescriptionTV'", TextView.class);
    target.mInputET = Utils.findRequiredViewAsType(source, ResIds.inputET, "field 'mInputET'", EditText.class);
    // The action view is stored uncast on the target and also kept here so its listener can be
    // removed.
    view = Utils.findRequiredView(source, ResIds.actionView, "field 'mActionView' and method 'onActionViewClicked'");
    target.mActionView = view;
    actionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onActionViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SuggestSiteActivity target = this.target;
    // Clearing target before the fields makes a second unbind throw rather than repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDescriptionTV = null;
    target.mInputET = null;
    target.mActionView = null;

    actionView.setOnClickListener(null);
    actionView = null;
  }
}
