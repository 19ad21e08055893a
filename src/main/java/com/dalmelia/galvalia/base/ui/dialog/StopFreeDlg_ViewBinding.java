/*
 * Connects a StopFreeDlg to views found under a source view. It assigns the content text view to
 * the dialog's field and routes both buttons' clicks to the dialog's handlers. The button
 * references are kept so that unbind can detach their listeners and release the dialog.
 */
package com.dalmelia.galvalia.base.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import res.Ids;

public class StopFreeDlg_ViewBinding implements Unbinder {
  private StopFreeDlg target;

  private View removeAdBtn;

  private View closeBtn;

  public StopFreeDlg_ViewBinding(final StopFreeDlg target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a TextView, and the quoted string names the field in
    // that error.
    target.contentTV = Utils.findRequiredViewAsType(source, Ids.CONTENT_TV, "field 'contentTV'", TextView.class);
    View view;
    removeAdBtn = view = Utils.findRequiredView(source, Ids.REMOVE_AD_BTN, "method 'onRemoveAdBtnClicked'");
    // The debouncing listener stops rapid repeated taps from running the handler more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onRemoveAdBtnClicked();
      }
    });
    closeBtn = view = Utils.findRequiredView(source, Ids.CLOSE_BTN, "method 'onCloseBtnClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onCloseBtnClicked();
      }
    });
  }

  @Override
  public void unbind() {
    final StopFreeDlg target = this.target;
    // Because target is cleared on the first call, a second unbind throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentTV = null;

    // Removing the listeners drops the anonymous classes' references to the dialog, so the views
    // no longer keep it reachable.
    removeAdBtn.setOnClickListener(null);
    removeAdBtn = null;
    closeBtn.setOnClickListener(null);
    closeBtn = null;
  }
}
