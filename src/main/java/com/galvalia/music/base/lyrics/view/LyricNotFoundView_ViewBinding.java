/*
 * Binds the lyric not found view's search button into mSearchBtn and routes its clicks to
 * onSearchBtnClicked. unbind clears the field and the listener, and throws if already cleared.
 */
package com.galvalia.music.base.lyrics.view;

import android.view.View;

import butterknife.Unbinder;

import res.IdRes;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class LyricNotFoundView_ViewBinding implements Unbinder {
  private LyricNotFoundView target;

  private View searchView;

  public LyricNotFoundView_ViewBinding(LyricNotFoundView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, IdRes.searchBtn, "field 'mSearchBtn' and method 'onSearchBtnClicked'");
    // Stored without a cast and also kept in searchView, so unbind can remove the listener even
    // after the target field is nulled.
    target.mSearchBtn = view;
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchBtnClicked();
      }
    });
  }

  @Override
  public void unbind() {
    LyricNotFoundView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchBtn = null;

    searchView.setOnClickListener(null);
    searchView = null;
  }
}
