/*
 * Wires ArtistDetailActivity's views from a layout root in ButterKnife's binding style. The
 * constructor fills fifteen activity fields and attaches debounced click listeners to the shuffle,
 * play and like buttons, keeping those three views in this object's own fields. unbind reverses
 * both steps and must be called only once.
 */
package com.galvalia.music.base.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import butterknife.Unbinder;

import com.galvalia.music.base.ui.view.AlbumsView;
import com.galvalia.music.base.ui.view.ArtistAboutView;
import com.galvalia.music.base.ui.view.ArtistPlaylistView;
import com.galvalia.music.base.ui.view.ArtistSimilarView;
import com.galvalia.music.base.ui.view.ArtistSingleAlbumView;
import com.galvalia.music.base.ui.view.ArtistTopSongsView;
import com.galvalia.music.base.ui.view.LatestReleaseView;
import com.galvalia.music.base.ui.view.LibrarySongView;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import res.ViewIds;

public class ArtistDetailActivity_ViewBinding implements Unbinder {
  /**
   * This field is null once unbind has run; the null check in unbind relies on that to reject a
   * second call.
   */
  private ArtistDetailActivity target;

  /**
   * Kept so unbind can remove the click listener; the constructor writes no activity field for
   * this button or the two below.
   */
  private View shuffleButton;

  private View playButton;

  private View likeButton;

  public ArtistDetailActivity_ViewBinding(ArtistDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, with the quoted field name in its message, when
    // the id is absent from source or the view is not of the requested class.
    target.mAvatarIV = Utils.findRequiredViewAsType(source, ViewIds.avatarIV, "field 'mAvatarIV'", ImageView.class);
    target.mLatestReleaseView = Utils.findRequiredViewAsType(source, ViewIds.latestReleaseView, "field 'mLatestReleaseView'", LatestReleaseView.class);
    target.mLibrarySongView = Utils.findRequiredViewAsType(source, ViewIds.librarySongView, "field 'mLibrarySongView'", LibrarySongView.class);
    target.mTopSongView = Utils.findRequiredViewAsType(source, ViewIds.topSongView, "field 'mTopSongView'", ArtistTopSongsView.class);
    target.mAlbumView = Utils.findRequiredViewAsType(source, ViewIds.albumView, "field 'mAlbumView'", AlbumsView.class);
    target.mArtistPlaylistView = Utils.findRequiredViewAsType(source, ViewIds.artistPlaylistView, "field 'mArtistPlaylistView'", ArtistPlaylistView.class);
    target.mArtistSingleAlbumView = Utils.findRequiredViewAsType(source, ViewIds.artistSingleAlbumView, "field 'mArtistSingleAlbumView'", ArtistSingleAlbumView.class);
    target.mArtistAboutView = Utils.findRequiredViewAsType(source, ViewIds.artistAboutView, "field 'mArtistAboutView'", ArtistAboutView.class);
    target.mArtistSimilarView = Utils.findRequiredViewAsType(source, ViewIds.artistSimilarView, "field 'mArtistSimilarView'", ArtistSimilarView.class);
    target.mCustomToolbar = Utils.findRequiredViewAsType(source, ViewIds.customToolbar, "field 'mCustomToolbar'", Toolbar.class);
    target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, ViewIds.collapsingToolbarLayout, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
    // mMaskView is requested as a plain View, so only the presence of the id is checked, not its
    // class.
    target.mMaskView = Utils.findRequiredView(source, ViewIds.maskView, "field 'mMaskView'");
    target.mLikeIV = Utils.findRequiredViewAsType(source, ViewIds.likeIV, "field 'mLikeIV'", ImageView.class);
    // mFollowerIV is requested as a TextView, so the view with this id must be one or the lookup
    // throws.
    target.mFollowerIV = Utils.findRequiredViewAsType(source, ViewIds.followerIV, "field 'mFollowerIV'", TextView.class);
    target.mProgressBarVG = Utils.findRequiredViewAsType(source, ViewIds.progressBarVG, "field 'mProgressBarVG'", ViewGroup.class);
    View view;
    view = Utils.findRequiredView(source, ViewIds.shuffleBtn, "method 'onShuffleBtnClicked'");
    shuffleButton = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks on any debounced view until
    // the main thread runs a posted re-enable, so a quick double tap calls onShuffleBtnClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target here is the constructor parameter captured by the listener, not the field that
        // unbind clears; detaching the listener in unbind is what stops later calls.
        target.onShuffleBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, ViewIds.playBtn, "method 'onPlayBtnClicked'");
    playButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPlayBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, ViewIds.likeBtn, "method 'onLikeClicked'");
    likeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLikeClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ArtistDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field before anything else makes any later unbind stop at the null check above.
    this.target = null;

    target.mAvatarIV = null;
    target.mLatestReleaseView = null;
    target.mLibrarySongView = null;
    target.mTopSongView = null;
    target.mAlbumView = null;
    target.mArtistPlaylistView = null;
    target.mArtistSingleAlbumView = null;
    target.mArtistAboutView = null;
    target.mArtistSimilarView = null;
    target.mCustomToolbar = null;
    target.mCollapsingToolbarLayout = null;
    target.mMaskView = null;
    target.mLikeIV = null;
    target.mFollowerIV = null;
    target.mProgressBarVG = null;

    // Removing the listeners means the button views no longer hold the anonymous listeners, and
    // through them the activity.
    shuffleButton.setOnClickListener(null);
    shuffleButton = null;
    playButton.setOnClickListener(null);
    playButton = null;
    likeButton.setOnClickListener(null);
    likeButton = null;
  }
}
