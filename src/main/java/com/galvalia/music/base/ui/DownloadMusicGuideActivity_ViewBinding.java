/*
 * Wires the guide screen's action button and close icon to onActionBtnClicked and
 * onCloseItemClicked on DownloadMusicGuideActivity. No views are assigned to the activity, so
 * unbind only has the two listeners to release.
 */
package com.galvalia.music.base.ui;

import android.view.View;

import butterknife.Unbinder;

import res.IdRes;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class DownloadMusicGuideActivity_ViewBinding implements Unbinder {
  private DownloadMusicGuideActivity target;

  private View actionBtnView;

  private View closeView;

  public DownloadMusicGuideActivity_ViewBinding(final DownloadMusicGuideActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, IdRes.action_btn, "method 'onActionBtnClicked'");
    actionBtnView = view;
    // The debouncing listener ignores a second tap that arrives before it re-enables itself, so a
    // quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onActionBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, IdRes.iv_close, "method 'onCloseItemClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseItemClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is only nulled here, not read, because there are no activity fields to clear; a
    // repeated unbind still throws.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    actionBtnView.setOnClickListener(null);
    actionBtnView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
