/*
 * Binds a PlayMenuView to its layout. The constructor stores the cover, title, artist, background
 * and color views on the target, and attaches a debounced click listener to each of nine views:
 * the cover and eight menu entries. Each listener forwards to its own handler method on the
 * target. Each clickable view is kept in its own field so that unbind can clear every listener.
 * The binding supports one unbind, and a second call throws IllegalStateException.
 */
package com.galvalia.music.base.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import resources.R;

public class PlayMenuView_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind, which uses the null state to reject a repeated call.
   */
  private PlayMenuView target;

  /**
   * Each of the nine click-source fields below holds the view that received a listener in the
   * constructor, so that unbind can detach it.
   */
  private View coverClickView;

  private View ringItemView;

  private View otherVersionItemView;

  private View addPlaylistItemView;

  private View drivingModeItemView;

  private View shareItemView;

  private View startRadioItemView;

  private View editItemView;

  private View closeItemView;

  /**
   * Every lookup is required, so the layout must contain all fourteen ids used below, or
   * construction throws at the first one that is missing or has the wrong type.
   */
  public PlayMenuView_ViewBinding(final PlayMenuView target, View source) {
    this.target = target;

    View view;
    // The cover image is both a bound field and a click source, and a click on it calls
    // onArtistClicked.
    view = Utils.findRequiredView(source, R.id.cover_image_view, "field 'mCoverIV' and method 'onArtistClicked'");
    target.mCoverIV = Utils.castView(view, R.id.cover_image_view, "field 'mCoverIV'", ImageView.class);
    coverClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onArtistClicked();
      }
    });
    target.mTrackNameTV = Utils.findRequiredViewAsType(source, R.id.track_name_text_view, "field 'mTrackNameTV'", TextView.class);
    target.mArtistNameTV = Utils.findRequiredViewAsType(source, R.id.artist_name_text_view, "field 'mArtistNameTV'", TextView.class);
    target.mBgIV = Utils.findRequiredViewAsType(source, R.id.bg_image_view, "field 'mBgIV'", ImageView.class);
    // mColorView is a plain View, so it is found without a type check or cast.
    target.mColorView = Utils.findRequiredView(source, R.id.cover_color_view, "field 'mColorView'");
    // From here on, each menu entry is bound only for its click: a view is found, kept in a field,
    // and given a debounced listener that calls one handler on the target.
    view = Utils.findRequiredView(source, R.id.ring_text_view, "method 'onRingItemClicked'");
    ringItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRingItemClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.more_version_text_view, "method 'onOtherVersionClicked'");
    otherVersionItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOtherVersionClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_playlist_text_view, "method 'onAddPlaylistClicked'");
    addPlaylistItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddPlaylistClicked();
      }
    });
    // The driving-mode entry is looked up by the id driving_scene_view, so the view id and the
    // handler name do not match.
    view = Utils.findRequiredView(source, R.id.driving_scene_view, "method 'onDrivingModeClicked'");
    drivingModeItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDrivingModeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.share_text_view, "method 'onShareItemClicked'");
    shareItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareItemClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_text_view, "method 'onStartRadioClicked'");
    startRadioItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartRadioClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_text_view, "method 'onEditItemClicked'");
    editItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditItemClicked();
      }
    });
    // The close entry is an image view, but it is bound as a plain View because only its click is
    // used.
    view = Utils.findRequiredView(source, R.id.close_image_view, "method 'onCloseItemClicked'");
    closeItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseItemClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PlayMenuView target = this.target;
    // A second unbind throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the five fields set in the constructor are nulled on the target; the eight entry views
    // were never stored there.
    target.mCoverIV = null;
    target.mTrackNameTV = null;
    target.mArtistNameTV = null;
    target.mBgIV = null;
    target.mColorView = null;

    // Each listener is removed before its field is nulled, and this releases the anonymous
    // listener that captures the target.
    coverClickView.setOnClickListener(null);
    coverClickView = null;
    ringItemView.setOnClickListener(null);
    ringItemView = null;
    otherVersionItemView.setOnClickListener(null);
    otherVersionItemView = null;
    addPlaylistItemView.setOnClickListener(null);
    addPlaylistItemView = null;
    drivingModeItemView.setOnClickListener(null);
    drivingModeItemView = null;
    shareItemView.setOnClickListener(null);
    shareItemView = null;
    startRadioItemView.setOnClickListener(null);
    startRadioItemView = null;
    editItemView.setOnClickListener(null);
    editItemView = null;
    closeItemView.setOnClickListener(null);
    closeItemView = null;
  }
}
