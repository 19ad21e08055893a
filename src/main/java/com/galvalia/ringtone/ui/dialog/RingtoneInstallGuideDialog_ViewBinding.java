/*
 * Connects the three buttons in the inflated guide-dialog layout to the dialog's click handlers.
 * The view references are kept so unbind can detach the listeners later. Each listener is a
 * DebouncingOnClickListener, which drops rapid repeated taps so a handler such as
 * onInstallBtnClicked does not fire twice.
 */
package com.galvalia.ringtone.ui.dialog;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import ringtoneres.RingtoneId;

public class RingtoneInstallGuideDialog_ViewBinding implements Unbinder {
  private RingtoneInstallGuideDialog target;

  private View actionBtnView;

  private View installBtnView;

  private View closeBtnView;

  public RingtoneInstallGuideDialog_ViewBinding(RingtoneInstallGuideDialog target, View source) {
    this.target = target;

    View view;
    // If no view has this id, findRequiredView throws. The string names the handler in that error
    // message.
    view = Utils.findRequiredView(source, RingtoneId.actionBtn, "method 'onActionBtnClicked'");
    actionBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onActionBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, RingtoneId.installBtn, "method 'onInstallBtnClicked'");
    installBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onInstallBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, RingtoneId.closeBtn, "method 'onCloseBtnClicked'");
    closeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseBtnClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Unbinding works once; a second call finds target already null and throws.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the listeners stops the views from calling into a dialog that has been unbound.
    actionBtnView.setOnClickListener(null);
    actionBtnView = null;
    installBtnView.setOnClickListener(null);
    installBtnView = null;
    closeBtnView.setOnClickListener(null);
    closeBtnView = null;
  }
}
