/*
 * Assigns StatusTipActivity's description text view and routes clicks on the action button to
 * onActionClicked. unbind clears the field and the listener, and works only once.
 */
package com.torlabex.whatsapp.wastatus.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import status.StatusIds;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class StatusTipActivity_ViewBinding implements Unbinder {
  private StatusTipActivity target;

  private View actionView;

  public StatusTipActivity_ViewBinding(final StatusTipActivity target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if the id is absent or the view is not a TextView; onCreate writes to
    // this field, so it must be bound by then.
    target.mDescriptionTV = Utils.findRequiredViewAsType(source, StatusIds.DESCRIPTION_TV, "field 'mDescriptionTV'", TextView.class);
    view = Utils.findRequiredView(source, StatusIds.ACTION_BUTTON, "method 'onActionClicked'");
    actionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onActionClicked();
      }
    });
  }

  @Override
  public void unbind() {
    StatusTipActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDescriptionTV = null;

    actionView.setOnClickListener(null);
    actionView = null;
  }
}
