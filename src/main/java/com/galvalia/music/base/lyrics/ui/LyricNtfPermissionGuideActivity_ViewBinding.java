/*
 * Wires the permission guide activity's action and close buttons to their click handlers when
 * constructed, and detaches them again in unbind. The constructor must run after the activity's
 * layout is in place, since each required id lookup fails if the view is absent. unbind may run
 * only once; a second call throws.
 */
package com.galvalia.music.base.lyrics.ui;

import android.view.View;

import butterknife.Unbinder;

import res.IdRes;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class LyricNtfPermissionGuideActivity_ViewBinding implements Unbinder {
  private LyricNtfPermissionGuideActivity target;

  private View actionView;

  private View closeView;

  public LyricNtfPermissionGuideActivity_ViewBinding(LyricNtfPermissionGuideActivity target,
      View source) {
    this.target = target;

    View view;
    // The quoted text only names the bound handler, for the error raised when this id is missing
    // from the layout.
    view = Utils.findRequiredView(source, IdRes.actionBtn, "method 'onActionBtnClicked'");
    actionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, IdRes.closeIV, "method 'onCloseItemClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseItemClicked();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    actionView.setOnClickListener(null);
    actionView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
