/*
 * Connects a RevertView to its inflated children. It assigns the avatar, time and info views to
 * the view's fields and routes the OK and Cancel buttons to their click handlers. unbind reverses
 * this once, clearing the fields and listeners; a second call throws.
 */
package com.torlabex.whatsapp.unseen.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import unseen.UnseenIds;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class RevertView_ViewBinding implements Unbinder {
  private RevertView target;

  private View okBtnView;

  private View cancelBtnView;

  public RevertView_ViewBinding(final RevertView target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, so a layout
    // change fails here at bind time rather than later.
    target.mAvatarTV = Utils.findRequiredViewAsType(source, UnseenIds.AVATAR_IMAGE, "field 'mAvatarTV'", ImageView.class);
    target.mTimeTV = Utils.findRequiredViewAsType(source, UnseenIds.TIME_TV, "field 'mTimeTV'", TextView.class);
    target.mDeletedInfoTV = Utils.findRequiredViewAsType(source, UnseenIds.DELETED_INFO_TV, "field 'mDeletedInfoTV'", TextView.class);
    view = Utils.findRequiredView(source, UnseenIds.OK_BUTTON, "method 'onOkBtnClicked'");
    okBtnView = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap does not revert the
    // messages twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOkBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, UnseenIds.CANCEL_BUTTON, "method 'onCancelBtnClicked'");
    cancelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelBtnClicked();
      }
    });
  }

  @Override
  public void unbind() {
    RevertView target = this.target;
    // target also works as the bound flag: it is nulled below, so any later unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatarTV = null;
    target.mTimeTV = null;
    target.mDeletedInfoTV = null;

    okBtnView.setOnClickListener(null);
    okBtnView = null;
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
  }
}
