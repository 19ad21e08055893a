/*
 * Connects two buttons of YTPlaylistSyncGuideActivity, each through a debouncing listener. The
 * action button calls onActionBtnClicked and the close button calls onCloseItemClicked. No
 * activity fields are bound. Both buttons are held here so unbind can clear their listeners.
 */
package com.torlabex.music.ui;

import ad.R;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class YTPlaylistSyncGuideActivity_ViewBinding implements Unbinder {
  private YTPlaylistSyncGuideActivity target;

  private View actionView;

  private View closeView;

  public YTPlaylistSyncGuideActivity_ViewBinding(final YTPlaylistSyncGuideActivity target,
      View source) {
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
    // The local view variable is reused for the close button. The action button stays reachable
    // through actionView.
    view = Utils.findRequiredView(source, R.id.close_button, "method 'onCloseItemClicked'");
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
    YTPlaylistSyncGuideActivity target = this.target;
    // The first unbind clears target, so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    actionView.setOnClickListener(null);
    actionView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
