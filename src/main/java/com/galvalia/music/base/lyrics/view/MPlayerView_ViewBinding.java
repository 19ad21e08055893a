/*
 * Wires an MPlayerView to the views inside a given source hierarchy. The constructor looks up each
 * required id, casts it to the field's type where one is declared, and stores it on the target.
 * For seven ids it also attaches a debounced click listener that calls a method on the target, and
 * keeps those seven views in this binder's own fields. unbind may run only once: it nulls the
 * target's view fields, then removes every listener it attached.
 */
package com.galvalia.music.base.lyrics.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import res.IdRes;

public class MPlayerView_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which relies on null here to detect a second call.
   */
  private MPlayerView target;

  private View snapshotView;

  private View bigControlView;

  private View playActionView;

  private View nextActionView;

  private View previousActionView;

  private View lyricItemView;

  private View closeView;

  /**
   * The target is final because each anonymous listener captures it. A missing id or a view of the
   * wrong type makes the ButterKnife lookup throw, using the quoted field and method names in its
   * message, so construction stops before the remaining bindings.
   */
  public MPlayerView_ViewBinding(final MPlayerView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, IdRes.snapshot, "field 'mSnapshotIV' and method 'onSwitchPlayActivityClicked'");
    target.mSnapshotIV = Utils.castView(view, IdRes.snapshot, "field 'mSnapshotIV'", ImageView.class);
    snapshotView = view;
    // DebouncingOnClickListener forwards a click to doClick only when no earlier accepted click is
    // still waiting for its reset on the main thread, so a quick double tap does not switch twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSwitchPlayActivityClicked();
      }
    });
    view = Utils.findRequiredView(source, IdRes.bigControl, "field 'mBigControlVG' and method 'onSwitchMiniClicked'");
    target.mBigControlVG = Utils.castView(view, IdRes.bigControl, "field 'mBigControlVG'", ViewGroup.class);
    bigControlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSwitchMiniClicked();
      }
    });
    // These two, like mRootView below, get no listener, so unbind only nulls them and this binder
    // keeps no field for them.
    target.mSmallControlVG = Utils.findRequiredViewAsType(source, IdRes.smallControl, "field 'mSmallControlVG'", ViewGroup.class);
    target.mSnapshotIVOfMini = Utils.findRequiredViewAsType(source, IdRes.snapshotOfMini, "field 'mSnapshotIVOfMini'", ImageView.class);
    view = Utils.findRequiredView(source, IdRes.playAction, "field 'mPlayActionIV' and method 'onPlayClicked'");
    target.mPlayActionIV = Utils.castView(view, IdRes.playAction, "field 'mPlayActionIV'", ImageView.class);
    playActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPlayClicked();
      }
    });
    view = Utils.findRequiredView(source, IdRes.nextAction, "field 'mNextActionIV' and method 'onNextClicked'");
    target.mNextActionIV = Utils.castView(view, IdRes.nextAction, "field 'mNextActionIV'", ImageView.class);
    nextActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNextClicked();
      }
    });
    view = Utils.findRequiredView(source, IdRes.previousAction, "field 'mPreviousActionIV' and method 'onPreviousClicked'");
    target.mPreviousActionIV = Utils.castView(view, IdRes.previousAction, "field 'mPreviousActionIV'", ImageView.class);
    previousActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPreviousClicked();
      }
    });
    target.mRootView = Utils.findRequiredView(source, IdRes.rootView, "field 'mRootView'");
    // lyricItem and close are bound only for clicks and have no field on the target, so this
    // binder holds the only reference to them.
    view = Utils.findRequiredView(source, IdRes.lyricItem, "method 'onLyricItemClicked'");
    lyricItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLyricItemClicked();
      }
    });
    view = Utils.findRequiredView(source, IdRes.close, "method 'onCloseClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local before the field is cleared, so the rest of the method can
    // still use it while a second unbind call hits the null check and throws.
    MPlayerView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSnapshotIV = null;
    target.mBigControlVG = null;
    target.mSmallControlVG = null;
    target.mSnapshotIVOfMini = null;
    target.mPlayActionIV = null;
    target.mNextActionIV = null;
    target.mPreviousActionIV = null;
    target.mRootView = null;

    // Removing each listener drops the anonymous instances that capture target, so these views no
    // longer reach the MPlayerView through them; the binder's own reference is cleared afterwards.
    snapshotView.setOnClickListener(null);
    snapshotView = null;
    bigControlView.setOnClickListener(null);
    bigControlView = null;
    playActionView.setOnClickListener(null);
    playActionView = null;
    nextActionView.setOnClickListener(null);
    nextActionView = null;
    previousActionView.setOnClickListener(null);
    previousActionView = null;
    lyricItemView.setOnClickListener(null);
    lyricItemView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
