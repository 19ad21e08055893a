/*
 * Binds the desktop lyric tip window's tip text view into mTipTV and routes its close item to
 * onCloseItemClicked. unbind clears the field, removes the listener and throws if called twice.
 */
package com.galvalia.music.base.lyrics.view;

import android.view.View;

import butterknife.Unbinder;

import res.IdRes;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class DesktopLyricTipWindowsView_ViewBinding implements Unbinder {
  private DesktopLyricTipWindowsView target;

  private View closeView;

  public DesktopLyricTipWindowsView_ViewBinding(DesktopLyricTipWindowsView target, View source) {
    this.target = target;

    View view;
    // Found without a type check, so mTipTV receives the plain View from this id.
    target.mTipTV = Utils.findRequiredView(source, IdRes.tipTV, "field 'mTipTV'");
    view = Utils.findRequiredView(source, IdRes.tipCloseItem, "method 'onCloseItemClicked'");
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
    DesktopLyricTipWindowsView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTipTV = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
