/*
 * Binds the floating desktop lyric window: the DesktopLyricView that draws lyrics, a control panel
 * view, an avatar image, and seven more clickable views for close, settings, lock, minimise and
 * the previous, play-or-pause and next playback actions. Every click goes through a
 * DebouncingOnClickListener to the window view's handler of the matching name. Each clickable view
 * is kept in a field here so unbind can take its listener off. unbind also nulls the three target
 * fields and throws if the binding was already cleared.
 */
package com.galvalia.music.base.lyrics.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.galvalia.music.base.lyrics.view.lyricview.DesktopLyricView;

import res.IdRes;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class DesktopLyricWindowView_ViewBinding implements Unbinder {
  private DesktopLyricWindowView target;

  private View avatarView;

  private View closeView;

  private View settingView;

  private View lockView;

  private View minView;

  private View playOrPauseView;

  private View playPreviousView;

  private View playNextView;

  public DesktopLyricWindowView_ViewBinding(DesktopLyricWindowView target, View source) {
    this.target = target;

    View view;
    // Checked as DesktopLyricView, so the layout must use that widget under this id or
    // construction fails.
    target.mDesktopLrcView = Utils.findRequiredViewAsType(source, IdRes.lyricView, "field 'mDesktopLrcView'", DesktopLyricView.class);
    // mControlView takes the view without a type check.
    target.mControlView = Utils.findRequiredView(source, IdRes.controlView, "field 'mControlView'");
    // The avatar is both a field and a click target, so it is found once and then cast, keeping a
    // single lookup for both.
    view = Utils.findRequiredView(source, IdRes.avatarIV, "field 'mAvatarIV' and method 'onAvatarClicked'");
    target.mAvatarIV = Utils.castView(view, IdRes.avatarIV, "field 'mAvatarIV'", ImageView.class);
    avatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAvatarClicked();
      }
    });
    // The close item's view is stored only here, not on the window view.
    view = Utils.findRequiredView(source, IdRes.closeItem, "method 'onCloseItemClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseItemClicked();
      }
    });
    view = Utils.findRequiredView(source, IdRes.settingItem, "method 'onSettingItemClicked'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingItemClicked();
      }
    });
    view = Utils.findRequiredView(source, IdRes.lockItem, "method 'onLockItemClicked'");
    lockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLockItemClicked();
      }
    });
    view = Utils.findRequiredView(source, IdRes.minView, "method 'onMinViewClicked'");
    minView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMinViewClicked();
      }
    });
    view = Utils.findRequiredView(source, IdRes.playOrPauseBtn, "method 'onPlayOrPause'");
    playOrPauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayOrPause();
      }
    });
    view = Utils.findRequiredView(source, IdRes.playPreviousBtn, "method 'onPlayPrevious'");
    playPreviousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayPrevious();
      }
    });
    view = Utils.findRequiredView(source, IdRes.playNextBtn, "method 'onPlayNext'");
    playNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayNext();
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets the field resets below reach the window view after this.target is nulled
    // first, which makes any later unbind fail at the check.
    DesktopLyricWindowView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDesktopLrcView = null;
    target.mControlView = null;
    target.mAvatarIV = null;

    // Each listener holds the constructor's target, so removing all eight listeners is what stops
    // these views from calling back into the window view.
    avatarView.setOnClickListener(null);
    avatarView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    lockView.setOnClickListener(null);
    lockView = null;
    minView.setOnClickListener(null);
    minView = null;
    playOrPauseView.setOnClickListener(null);
    playOrPauseView = null;
    playPreviousView.setOnClickListener(null);
    playPreviousView = null;
    playNextView.setOnClickListener(null);
    playNextView = null;
  }
}
