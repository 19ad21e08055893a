/*
 * Binds IdentifyTrackDetailActivity's track detail view to mTrackDetailView and sends taps on the
 * close icon to onClose. Both lookups are required, so a layout lacking either id throws while the
 * binding is built. unbind clears the field and the listener once; later calls throw.
 */
package com.galvalia.music.base.ui;

import android.view.View;

import butterknife.Unbinder;

import com.galvalia.music.base.lyrics.view.IdentifyTrackDetailView;

import res.IdRes;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class IdentifyTrackDetailActivity_ViewBinding implements Unbinder {
  private IdentifyTrackDetailActivity target;

  private View closeView;

  public IdentifyTrackDetailActivity_ViewBinding(final IdentifyTrackDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // The view must be an IdentifyTrackDetailView; any other class under track_detail_view fails
    // the type check.
    target.mTrackDetailView = Utils.findRequiredViewAsType(source, IdRes.track_detail_view, "field 'mTrackDetailView'", IdentifyTrackDetailView.class);
    view = Utils.findRequiredView(source, IdRes.iv_close, "method 'onClose'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClose();
      }
    });
  }

  @Override
  public void unbind() {
    IdentifyTrackDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTrackDetailView = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
