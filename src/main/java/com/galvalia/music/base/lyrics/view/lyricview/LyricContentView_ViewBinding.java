/*
 * Connects a LyricContentView to its lyric display, not-found view, progress view, subscribe group
 * and lock-screen subscribe views. Only the subscribe group gets a click handler, which calls
 * onJumpPremiumActivity through a debounced listener. unbind nulls all six fields and removes that
 * one listener, and throws if it is called again.
 */
package com.galvalia.music.base.lyrics.view.lyricview;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvalia.music.base.lyrics.view.LrcView;

import res.IdRes;

public class LyricContentView_ViewBinding implements Unbinder {
  private LyricContentView target;

  private View subscribeView;

  public LyricContentView_ViewBinding(final LyricContentView target, View source) {
    this.target = target;

    View view;
    target.mLrcView = Utils.findRequiredViewAsType(source, IdRes.lrcView, "field 'mLrcView'", LrcView.class);
    // These two use the untyped lookup, so the view is stored with no cast check against a class.
    target.mNotFoundTV = Utils.findRequiredView(source, IdRes.notFound, "field 'mNotFoundTV'");
    target.mProgressBar = Utils.findRequiredView(source, IdRes.progress, "field 'mProgressBar'");
    view = Utils.findRequiredView(source, IdRes.subscribe, "field 'mSubscribeVG' and method 'onJumpPremiumActivity'");
    // The same view is both a target field and, as subscribeView, the binder's handle for removing
    // the listener in unbind.
    target.mSubscribeVG = view;
    subscribeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onJumpPremiumActivity();
      }
    });
    target.mSubscribeLockScreenVG = Utils.findRequiredView(source, IdRes.subscribeLockScreen, "field 'mSubscribeLockScreenVG'");
    target.mSubscribeLockScreenTV = Utils.findRequiredViewAsType(source, IdRes.subscribeLockScreenText, "field 'mSubscribeLockScreenTV'", TextView.class);
  }

  @Override
  public void unbind() {
    LyricContentView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared first so that any later call fails the null check instead of clearing
    // the fields twice.
    this.target = null;

    target.mLrcView = null;
    target.mNotFoundTV = null;
    target.mProgressBar = null;
    target.mSubscribeVG = null;
    target.mSubscribeLockScreenVG = null;
    target.mSubscribeLockScreenTV = null;

    subscribeView.setOnClickListener(null);
    subscribeView = null;
  }
}
