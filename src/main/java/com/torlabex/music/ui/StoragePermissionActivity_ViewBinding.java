/*
 * Connects StoragePermissionActivity's action button to onActionBtnClicked through a debouncing
 * listener, and binds no fields of the activity. The button is kept in this class, so unbind can
 * remove the listener that holds the activity.
 */
package com.torlabex.music.ui;

import ad.R;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class StoragePermissionActivity_ViewBinding implements Unbinder {
  private StoragePermissionActivity target;

  private View actionView;

  public StoragePermissionActivity_ViewBinding(final StoragePermissionActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.action_button, "method 'onActionBtnClicked'");
    actionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onActionBtnClicked();
      }
    });
  }

  @Override
  public void unbind() {
    StoragePermissionActivity target = this.target;
    // The first unbind clears target, so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    actionView.setOnClickListener(null);
    actionView = null;
  }
}
