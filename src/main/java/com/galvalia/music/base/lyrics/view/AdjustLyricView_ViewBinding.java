/*
 * Binds the lyric timing adjustment view: a TextView showing the adjust time, plus four buttons
 * for advance, delay, restore and confirm, each forwarding to its own handler. The four button
 * views are kept in fields only so unbind can remove their listeners. unbind also nulls the text
 * field and throws if run twice.
 */
package com.galvalia.music.base.lyrics.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import res.IdRes;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class AdjustLyricView_ViewBinding implements Unbinder {
  private AdjustLyricView target;

  private View advanceView;

  private View delayView;

  private View restoreTimeView;

  private View confirmView;

  public AdjustLyricView_ViewBinding(AdjustLyricView target, View source) {
    this.target = target;

    View view;
    // Only this view becomes a field of the target; the buttons are reachable only through their
    // handlers.
    target.mAdjustTimeTV = Utils.findRequiredViewAsType(source, IdRes.adjustTimeTV, "field 'mAdjustTimeTV'", TextView.class);
    view = Utils.findRequiredView(source, IdRes.advanceBtn, "method 'onAdvanceClicked'");
    advanceView = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself, so rapid
    // repeated taps may reach the handler fewer times than they were made.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdvanceClicked();
      }
    });
    view = Utils.findRequiredView(source, IdRes.delayBtn, "method 'onDelayClicked'");
    delayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDelayClicked();
      }
    });
    view = Utils.findRequiredView(source, IdRes.restoreTimeBtn, "method 'onRestoreTimeClicked'");
    restoreTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRestoreTimeClicked();
      }
    });
    view = Utils.findRequiredView(source, IdRes.confirmBtn, "method 'onConfirmClicked'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AdjustLyricView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAdjustTimeTV = null;

    // Removing each listener stops the buttons from referencing the view through the anonymous
    // listeners, which captured the constructor's target.
    advanceView.setOnClickListener(null);
    advanceView = null;
    delayView.setOnClickListener(null);
    delayView = null;
    restoreTimeView.setOnClickListener(null);
    restoreTimeView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
