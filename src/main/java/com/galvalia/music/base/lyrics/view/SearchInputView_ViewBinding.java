/*
 * Binds a SearchInputView to its cover image, its two text inputs and its progress container, and
 * sends clicks on the action and close buttons to the target through debounced listeners. This
 * binder keeps only those two buttons, because unbind must later remove their listeners after it
 * nulls the four fields.
 */
package com.galvalia.music.base.lyrics.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import res.IdRes;

public class SearchInputView_ViewBinding implements Unbinder {
  private SearchInputView target;

  private View actionBtnView;

  private View closeBtnView;

  public SearchInputView_ViewBinding(final SearchInputView target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or its view has another type, so a layout missing any
    // of these views fails here.
    target.mCoverIV = Utils.findRequiredViewAsType(source, IdRes.cover, "field 'mCoverIV'", ImageView.class);
    target.mTrackET = Utils.findRequiredViewAsType(source, IdRes.track, "field 'mTrackET'", EditText.class);
    target.mArtistET = Utils.findRequiredViewAsType(source, IdRes.artist, "field 'mArtistET'", EditText.class);
    target.mProgressBarVG = Utils.findRequiredViewAsType(source, IdRes.progressBar, "field 'mProgressBarVG'", ViewGroup.class);
    view = Utils.findRequiredView(source, IdRes.actionBtn, "method 'onActionBtnClicked'");
    actionBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onActionBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, IdRes.closeBtn, "method 'onCloseBtnClicked'");
    closeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseBtnClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SearchInputView target = this.target;
    // A second unbind throws here, since the first call already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCoverIV = null;
    target.mTrackET = null;
    target.mArtistET = null;
    target.mProgressBarVG = null;

    // The buttons are not fields on the target, so clearing their listeners is the only way to
    // release the captured target.
    actionBtnView.setOnClickListener(null);
    actionBtnView = null;
    closeBtnView.setOnClickListener(null);
    closeBtnView = null;
  }
}
