/*
 * Binds the identified track detail view: track and artist text, a SubPLyricContentView for
 * lyrics, a mask, a BoomMenuButton, a bottom group, background and snapshot images, and a color
 * view. Two separate views, moreBtn and moreItem, both forward clicks to onMoreClicked, so either
 * one triggers the same action. unbind nulls all nine fields, detaches both listeners and throws
 * on a second call.
 */
package com.galvalia.music.base.lyrics.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.galvalia.music.base.lyrics.view.lyricview.SubPLyricContentView;
import com.nightonke.boommenu.BoomMenuButton;

import res.IdRes;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class IdentifyTrackDetailView_ViewBinding implements Unbinder {
  private IdentifyTrackDetailView target;

  private View moreView;

  private View moreItemView;

  public IdentifyTrackDetailView_ViewBinding(IdentifyTrackDetailView target, View source) {
    this.target = target;

    View view;
    target.mTrackTV = Utils.findRequiredViewAsType(source, IdRes.detailTrackTV, "field 'mTrackTV'", TextView.class);
    target.mArtistTV = Utils.findRequiredViewAsType(source, IdRes.detailArtistTV, "field 'mArtistTV'", TextView.class);
    target.mLyricView = Utils.findRequiredViewAsType(source, IdRes.lyricView, "field 'mLyricView'", SubPLyricContentView.class);
    // mMaskView, mBottomVG and mColorView are taken as plain views without a type check, unlike
    // the typed lookups around them.
    target.mMaskView = Utils.findRequiredView(source, IdRes.maskView, "field 'mMaskView'");
    target.mBoomMenuBtn = Utils.findRequiredViewAsType(source, IdRes.boomMenuBtn, "field 'mBoomMenuBtn'", BoomMenuButton.class);
    target.mBottomVG = Utils.findRequiredView(source, IdRes.bottomVG, "field 'mBottomVG'");
    target.mBgIV = Utils.findRequiredViewAsType(source, IdRes.bgIV, "field 'mBgIV'", ImageView.class);
    target.mColorView = Utils.findRequiredView(source, IdRes.colorView, "field 'mColorView'");
    target.mSnapshotIV = Utils.findRequiredViewAsType(source, IdRes.snapshotIV, "field 'mSnapshotIV'", ImageView.class);
    view = Utils.findRequiredView(source, IdRes.moreBtn, "method 'onMoreClicked'");
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreClicked();
      }
    });
    // A second listener for the same handler; each view needs its own field here so unbind can
    // clear it.
    view = Utils.findRequiredView(source, IdRes.moreItem, "method 'onMoreClicked'");
    moreItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets the nine resets reach the view after this.target is cleared first, so a
    // later unbind fails at the check.
    IdentifyTrackDetailView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTrackTV = null;
    target.mArtistTV = null;
    target.mLyricView = null;
    target.mMaskView = null;
    target.mBoomMenuBtn = null;
    target.mBottomVG = null;
    target.mBgIV = null;
    target.mColorView = null;
    target.mSnapshotIV = null;

    moreView.setOnClickListener(null);
    moreView = null;
    moreItemView.setOnClickListener(null);
    moreItemView = null;
  }
}
