/*
 * Binds the lyric search result activity's track, artist and cover views, a RecyclerView with its
 * CircleIndicator2, and three clickable views for action, search and close. The action view is
 * stored both as a field on the activity and here as the holder of its listener. unbind undoes
 * every assignment and listener in the same groups and rejects a second call.
 */
package com.galvalia.music.base.lyrics.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import me.relex.circleindicator.CircleIndicator2;

import res.IdRes;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class SearchLyricResultActivity_ViewBinding implements Unbinder {
  private SearchLyricResultActivity target;

  private View actionView;

  private View searchView;

  private View closeView;

  public SearchLyricResultActivity_ViewBinding(SearchLyricResultActivity target, View source) {
    this.target = target;

    View view;
    target.mTrackTV = Utils.findRequiredViewAsType(source, IdRes.trackTV, "field 'mTrackTV'", TextView.class);
    target.mArtistTV = Utils.findRequiredViewAsType(source, IdRes.artistTV, "field 'mArtistTV'", TextView.class);
    target.mCovertIV = Utils.findRequiredViewAsType(source, IdRes.trackCoverIV, "field 'mCovertIV'", ImageView.class);
    // One lookup serves two purposes, so the description names both the field and the method, and
    // a missing id reports both.
    view = Utils.findRequiredView(source, IdRes.actionIV, "field 'mActionIV' and method 'onActionBtnClicked'");
    // castView checks that the view already found is a TextView before storing it in mActionIV;
    // the same view then gets the click listener.
    target.mActionIV = Utils.castView(view, IdRes.actionIV, "field 'mActionIV'", TextView.class);
    actionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionBtnClicked();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, IdRes.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, IdRes.indicator, "field 'mIndicator'", CircleIndicator2.class);
    view = Utils.findRequiredView(source, IdRes.searchIV, "method 'onSearchIVClicked'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchIVClicked();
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
    // The local copy keeps access to the activity's fields after this.target is cleared, and
    // clearing it first makes a repeat call fail at the check.
    SearchLyricResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTrackTV = null;
    target.mArtistTV = null;
    target.mCovertIV = null;
    target.mActionIV = null;
    target.mRecyclerView = null;
    target.mIndicator = null;

    actionView.setOnClickListener(null);
    actionView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
