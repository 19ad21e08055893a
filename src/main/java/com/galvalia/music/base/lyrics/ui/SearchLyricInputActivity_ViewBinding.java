/*
 * Connects the lyric search input activity to its cover image and its track and artist text
 * fields, and routes its action and close buttons to the matching handlers. unbind clears the
 * three fields and detaches both listeners, and throws if the binding was already cleared.
 */
package com.galvalia.music.base.lyrics.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;

import res.IdRes;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class SearchLyricInputActivity_ViewBinding implements Unbinder {
  private SearchLyricInputActivity target;

  private View actionView;

  private View closeView;

  public SearchLyricInputActivity_ViewBinding(SearchLyricInputActivity target, View source) {
    this.target = target;

    target.mCoverIV = Utils.findRequiredViewAsType(source, IdRes.coverIV, "field 'mCoverIV'", ImageView.class);
    // The track and artist inputs are checked as EditText, so the activity can read the typed
    // values through these fields until unbind.
    target.mTrackET = Utils.findRequiredViewAsType(source, IdRes.trackET, "field 'mTrackET'", EditText.class);
    target.mArtistET = Utils.findRequiredViewAsType(source, IdRes.artistET, "field 'mArtistET'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, IdRes.actionBtn, "method 'onActionBtnClicked'");
    actionView = view;
    // The listener holds the constructor's target parameter, not the field, so it keeps calling
    // the activity until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, IdRes.closeBtn, "method 'onCloseBtnClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseBtnClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SearchLyricInputActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCoverIV = null;
    target.mTrackET = null;
    target.mArtistET = null;

    actionView.setOnClickListener(null);
    actionView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
