/*
 * Hooks up EditMusicInfoActivity. The cover image is stored and opens onChangeCoverClicked, and
 * the track and artist text fields are stored. The action button and close container only trigger
 * onActionBtnClicked and onCloseBtnClicked. Lookups run in the order shown, and a missing or
 * mistyped view throws at that point, leaving later fields unset. unbind runs once, nulling three
 * activity fields and three listeners.
 */
package com.galvalia.music.base.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;

import res.IdRes;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class EditMusicInfoActivity_ViewBinding implements Unbinder {
  private EditMusicInfoActivity target;

  private View coverView;

  private View actionBtnView;

  private View closeBtnView;

  public EditMusicInfoActivity_ViewBinding(final EditMusicInfoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, IdRes.cover_iv, "field 'mCoverIV' and method 'onChangeCoverClicked'");
    target.mCoverIV = Utils.castView(view, IdRes.cover_iv, "field 'mCoverIV'", ImageView.class);
    coverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChangeCoverClicked();
      }
    });
    // The track field is found under et_name rather than a track-specific id.
    target.mTrackET = Utils.findRequiredViewAsType(source, IdRes.et_name, "field 'mTrackET'", EditText.class);
    target.mArtistET = Utils.findRequiredViewAsType(source, IdRes.et_artist, "field 'mArtistET'", EditText.class);
    view = Utils.findRequiredView(source, IdRes.action_btn, "method 'onActionBtnClicked'");
    actionBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onActionBtnClicked();
      }
    });
    // The close action sits on bottom_close_text_view_container, the same container id that the
    // countdown and playlist screens bind to their close and cancel handlers.
    view = Utils.findRequiredView(source, IdRes.bottom_close_text_view_container, "method 'onCloseBtnClicked'");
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
    EditMusicInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCoverIV = null;
    target.mTrackET = null;
    target.mArtistET = null;

    // Each listener is removed before its reference is dropped, because the anonymous handler
    // keeps the activity reachable from the view.
    coverView.setOnClickListener(null);
    coverView = null;
    actionBtnView.setOnClickListener(null);
    actionBtnView = null;
    closeBtnView.setOnClickListener(null);
    closeBtnView = null;
  }
}
