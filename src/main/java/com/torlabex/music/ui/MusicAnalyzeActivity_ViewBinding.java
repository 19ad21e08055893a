/*
 * Assigns four required view fields of MusicAnalyzeActivity from its layout, with no click
 * handlers, and unbind sets them back to null. Each lookup throws if its id is missing from the
 * layout. The target reference is nulled in unbind, so a second call throws instead of clearing
 * twice.
 */
package com.torlabex.music.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import res.Ids;

public class MusicAnalyzeActivity_ViewBinding implements Unbinder {
  private MusicAnalyzeActivity target;

  public MusicAnalyzeActivity_ViewBinding(MusicAnalyzeActivity target, View source) {
    this.target = target;

    target.mDurationTV = Utils.findRequiredViewAsType(source, Ids.tv_duration, "field 'mDurationTV'", TextView.class);
    target.mTimesTV = Utils.findRequiredViewAsType(source, Ids.tv_times, "field 'mTimesTV'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, Ids.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mProgressBarVG = Utils.findRequiredViewAsType(source, Ids.vg_progress_bar, "field 'mProgressBarVG'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    MusicAnalyzeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDurationTV = null;
    target.mTimesTV = null;
    target.mRecyclerView = null;
    target.mProgressBarVG = null;
  }
}
