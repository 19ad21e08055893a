/*
 * Binds the full lyric window's close image, which also forwards clicks to onClose, and its nested
 * IdentifyTrackDetailView. unbind clears both fields and the close listener, and may run only
 * once.
 */
package com.galvalia.music.base.lyrics.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import res.IdRes;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class FullLyricWindowView_ViewBinding implements Unbinder {
  private FullLyricWindowView target;

  private View closeView;

  public FullLyricWindowView_ViewBinding(FullLyricWindowView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, IdRes.closeIV, "field 'mCloseIV' and method 'onClose'");
    // The same found view is cast to ImageView for the field and kept for the listener.
    target.mCloseIV = Utils.castView(view, IdRes.closeIV, "field 'mCloseIV'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
    // Typed as IdentifyTrackDetailView, which in this package has its own binder for its inner
    // views; this binding sets only the reference.
    target.mTrackDetailView = Utils.findRequiredViewAsType(source, IdRes.trackDetailView, "field 'mTrackDetailView'", IdentifyTrackDetailView.class);
  }

  @Override
  public void unbind() {
    FullLyricWindowView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCloseIV = null;
    target.mTrackDetailView = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
