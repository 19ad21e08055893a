/*
 * Connects the tip dialog's single action button to onActionBtnClicked with a debouncing listener,
 * which drops rapid repeat taps. The view reference is kept so unbind can remove the listener. The
 * binding is released once, and unbind refuses a second call.
 */
package com.torlabex.fb.download.ui.dialog;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import downloadres.DownloadId;

public class DownloadTipDialog_ViewBinding implements Unbinder {
  private DownloadTipDialog target;

  private View actionBtnView;

  public DownloadTipDialog_ViewBinding(DownloadTipDialog target, View source) {
    this.target = target;

    View view;
    // The button is required; if the layout lacks this id, binding throws.
    view = Utils.findRequiredView(source, DownloadId.actionBtn, "method 'onActionBtnClicked'");
    actionBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onActionBtnClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // A null target means unbind already ran, so a second call throws.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    actionBtnView.setOnClickListener(null);
    actionBtnView = null;
  }
}
