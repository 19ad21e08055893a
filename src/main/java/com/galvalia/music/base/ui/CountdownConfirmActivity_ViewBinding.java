/*
 * Binds a CountdownConfirmActivity to its countdown text and root view, and sends taps on the OK
 * and close containers to onOKBtnClicked and onTerminalBtnClicked. Every lookup is required, so
 * the constructor throws if any of the four ids is missing from the layout. The exception names
 * the field or method that needed the view. unbind reverses this only once: it clears the
 * activity's fields and both listeners, and a second call throws.
 */
package com.galvalia.music.base.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import res.IdRes;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class CountdownConfirmActivity_ViewBinding implements Unbinder {
  private CountdownConfirmActivity target;

  /**
   * Kept here so unbind can remove the listener, because the activity holds no field for this
   * view.
   */
  private View okBtnView;

  private View terminalBtnView;

  public CountdownConfirmActivity_ViewBinding(final CountdownConfirmActivity target,
      View source) {
    this.target = target;

    View view;
    target.mCountdownTV = Utils.findRequiredViewAsType(source, IdRes.layout_countdown_tv, "field 'mCountdownTV'", TextView.class);
    target.mContentView = Utils.findRequiredView(source, IdRes.layout_countdown_root_view, "field 'mContentView'");
    view = Utils.findRequiredView(source, IdRes.bottom_ok_text_view_container, "method 'onOKBtnClicked'");
    okBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOKBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, IdRes.bottom_close_text_view_container, "method 'onTerminalBtnClicked'");
    terminalBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTerminalBtnClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CountdownConfirmActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes any later unbind call fail the check above.
    this.target = null;

    target.mCountdownTV = null;
    target.mContentView = null;

    okBtnView.setOnClickListener(null);
    okBtnView = null;
    terminalBtnView.setOnClickListener(null);
    terminalBtnView = null;
  }
}
