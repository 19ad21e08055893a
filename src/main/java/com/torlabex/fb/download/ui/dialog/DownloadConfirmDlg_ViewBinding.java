/*
 * Connects the four clickable views in the confirm-dialog layout to DownloadConfirmDlg's handlers:
 * save to phone, save to vault, cancel and the full-screen mask. Each uses a debouncing listener,
 * so a burst of taps runs a handler once, which keeps a download from starting twice. The views
 * are kept so unbind can remove the listeners.
 */
package com.torlabex.fb.download.ui.dialog;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import downloadres.DownloadId;

public class DownloadConfirmDlg_ViewBinding implements Unbinder {
  private DownloadConfirmDlg target;

  private View saveToPhoneView;

  private View saveToVaultView;

  private View cancelView;

  private View maskView;

  public DownloadConfirmDlg_ViewBinding(DownloadConfirmDlg target, View source) {
    this.target = target;

    View view;
    // Each view is required: a layout without one of these ids makes binding throw, with the
    // handler name in the message.
    view = Utils.findRequiredView(source, DownloadId.saveToPhoneBtn, "method 'onSaveToPhoneClicked'");
    saveToPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSaveToPhoneClicked();
      }
    });
    view = Utils.findRequiredView(source, DownloadId.saveToVaultBtn, "method 'onSaveToVault'");
    saveToVaultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSaveToVault();
      }
    });
    view = Utils.findRequiredView(source, DownloadId.cancelBtn, "method 'onCancelItemClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelItemClicked();
      }
    });
    // The mask view covers the area around the dialog content; tapping it dismisses like cancel.
    view = Utils.findRequiredView(source, DownloadId.maskView, "method 'onMaskItemClicked'");
    maskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMaskItemClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // The target doubles as the bound flag; a second unbind throws.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    saveToPhoneView.setOnClickListener(null);
    saveToPhoneView = null;
    saveToVaultView.setOnClickListener(null);
    saveToVaultView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    maskView.setOnClickListener(null);
    maskView = null;
  }
}
