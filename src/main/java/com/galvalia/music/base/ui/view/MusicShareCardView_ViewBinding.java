/*
 * Connects a MusicShareCardView to its inflated layout. The constructor looks up each required
 * child view, stores it in the view's fields, and attaches debounced click listeners that call
 * onChangedStyleClicked or onCopyLinkClicked on the target. The three clickable views are also
 * kept here so that unbind can remove their listeners later. Construct the binding only after the
 * layout exists, and call unbind at most once, because a second call throws IllegalStateException.
 */
package com.galvalia.music.base.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lihang.ShadowLayout;

import resources.R;

public class MusicShareCardView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and the null check at the start of unbind uses this to detect a
   * repeated call.
   */
  private MusicShareCardView target;

  private View cardClickView;

  private View tapClickView;

  private View copyLinkClickView;

  /**
   * Each required lookup throws if source has no view with that id, or if the view has the wrong
   * type; the quoted description text is used only in that error message.
   */
  public MusicShareCardView_ViewBinding(final MusicShareCardView target, View source) {
    this.target = target;

    View view;
    target.mTrackNameTV = Utils.findRequiredViewAsType(source, R.id.track_name_text_view, "field 'mTrackNameTV'", TextView.class);
    target.mArtistNameTV = Utils.findRequiredViewAsType(source, R.id.artist_name_text_view, "field 'mArtistNameTV'", TextView.class);
    target.mCoverIV = Utils.findRequiredViewAsType(source, R.id.cover_image_view, "field 'mCoverIV'", ImageView.class);
    // The card and the tap text both call onChangedStyleClicked, so a click on either one changes
    // the style. The debouncing listener drops rapid repeat clicks.
    view = Utils.findRequiredView(source, R.id.card_view, "field 'mCardView' and method 'onChangedStyleClicked'");
    target.mCardView = Utils.castView(view, R.id.card_view, "field 'mCardView'", ShadowLayout.class);
    cardClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangedStyleClicked();
      }
    });
    target.mBrandTV = Utils.findRequiredViewAsType(source, R.id.brand_text_view, "field 'mBrandTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tap_text_view, "field 'mTapTV' and method 'onChangedStyleClicked'");
    target.mTapTV = Utils.castView(view, R.id.tap_text_view, "field 'mTapTV'", TextView.class);
    tapClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangedStyleClicked();
      }
    });
    target.mTapCopyTV = Utils.findRequiredViewAsType(source, R.id.tap_copy_text_view, "field 'mTapCopyTV'", TextView.class);
    target.mCopyIV = Utils.findRequiredViewAsType(source, R.id.copy_image_view, "field 'mCopyIV'", ImageView.class);
    target.mShareContentView = Utils.findRequiredView(source, R.id.share_content_view, "field 'mShareContentView'");
    // This view only gets a listener. It is not stored on the target, so only the
    // copyLinkClickView field keeps a reference to it.
    view = Utils.findRequiredView(source, R.id.copy_link_view, "method 'onCopyLinkClicked'");
    copyLinkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCopyLinkClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MusicShareCardView target = this.target;
    // The target reference is taken and cleared before any fields are nulled, so a second call
    // fails here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTrackNameTV = null;
    target.mArtistNameTV = null;
    target.mCoverIV = null;
    target.mCardView = null;
    target.mBrandTV = null;
    target.mTapTV = null;
    target.mTapCopyTV = null;
    target.mCopyIV = null;
    target.mShareContentView = null;

    // Clearing each listener releases the anonymous listener, which captures the target, so the
    // child views no longer keep the card view reachable.
    cardClickView.setOnClickListener(null);
    cardClickView = null;
    tapClickView.setOnClickListener(null);
    tapClickView = null;
    copyLinkClickView.setOnClickListener(null);
    copyLinkClickView = null;
  }
}
