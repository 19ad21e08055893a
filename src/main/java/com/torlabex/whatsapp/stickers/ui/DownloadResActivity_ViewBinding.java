/*
 * Connects DownloadResActivity to its layout. The constructor finds the progress bar, the action
 * view and the close button in the given source view and stores them in the activity's fields. It
 * routes debounced clicks to onActionClicked and onCancelClicked, keeping both clickable views so
 * that unbind can detach their listeners. unbind may run only once.
 */
package com.torlabex.whatsapp.stickers.ui;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import res.AppIds;

public class DownloadResActivity_ViewBinding implements Unbinder {
  private DownloadResActivity target;

  private View actionView;

  private View cancelView;

  public DownloadResActivity_ViewBinding(final DownloadResActivity target, View source) {
    this.target = target;

    View view;
    target.mProgressBar = Utils.findRequiredViewAsType(source, AppIds.progressBar, "field 'mProgressBar'", ProgressBar.class);
    // The action view serves as the field mActionTV and as the click target for starting the
    // download.
    view = Utils.findRequiredView(source, AppIds.actionTV, "field 'mActionTV' and method 'onActionClicked'");
    target.mActionTV = view;
    actionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionClicked();
      }
    });
    // The close button is not stored on the activity; it only forwards clicks to onCancelClicked.
    view = Utils.findRequiredView(source, AppIds.closeBtn, "method 'onCancelClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClicked();
      }
    });
  }

  @Override
  public void unbind() {
    DownloadResActivity target = this.target;
    // A second unbind fails fast, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
    target.mActionTV = null;

    actionView.setOnClickListener(null);
    actionView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
