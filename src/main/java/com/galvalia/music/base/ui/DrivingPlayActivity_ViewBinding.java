/*
 * Binds DrivingPlayActivity's view pager and four playback controls: play, replay, like and play
 * mode. Each control is assigned to an activity field and given a click handler that calls the
 * matching activity method. The view found is also kept here so unbind can remove its handler. The
 * pager is bound as a field only. unbind clears all five activity fields and four listeners, and
 * throws if the bindings were already cleared.
 */
package com.galvalia.music.base.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import res.IdRes;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class DrivingPlayActivity_ViewBinding implements Unbinder {
  private DrivingPlayActivity target;

  private View playView;

  private View rePlayView;

  private View likeView;

  private View playModeView;

  public DrivingPlayActivity_ViewBinding(final DrivingPlayActivity target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, IdRes.view_pager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, IdRes.play_iv, "field 'mPlayIV' and method 'onPlayItemClicked'");
    target.mPlayIV = Utils.castView(view, IdRes.play_iv, "field 'mPlayIV'", ImageView.class);
    playView = view;
    // The debouncing listener drops a repeat tap that comes before it resets, so one press toggles
    // playback once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPlayItemClicked();
      }
    });
    view = Utils.findRequiredView(source, IdRes.replay_iv, "field 'mRePlayIV' and method 'onRePlayItemClicked'");
    target.mRePlayIV = Utils.castView(view, IdRes.replay_iv, "field 'mRePlayIV'", ImageView.class);
    rePlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRePlayItemClicked();
      }
    });
    view = Utils.findRequiredView(source, IdRes.like_iv, "field 'mLikeIV' and method 'onAgreeItemClicked'");
    // No cast here: the like control is stored as found, so unlike the other controls it gets no
    // ImageView type check.
    target.mLikeIV = view;
    likeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The like control's handler is onAgreeItemClicked, not a name matching the field.
        target.onAgreeItemClicked();
      }
    });
    view = Utils.findRequiredView(source, IdRes.play_mode_iv, "field 'mPlayModeIV' and method 'onTogglePlayModeClicked'");
    target.mPlayModeIV = Utils.castView(view, IdRes.play_mode_iv, "field 'mPlayModeIV'", ImageView.class);
    playModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTogglePlayModeClicked();
      }
    });
  }

  @Override
  public void unbind() {
    DrivingPlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mPlayIV = null;
    target.mRePlayIV = null;
    target.mLikeIV = null;
    target.mPlayModeIV = null;

    playView.setOnClickListener(null);
    playView = null;
    rePlayView.setOnClickListener(null);
    rePlayView = null;
    likeView.setOnClickListener(null);
    likeView = null;
    playModeView.setOnClickListener(null);
    playModeView = null;
  }
}
