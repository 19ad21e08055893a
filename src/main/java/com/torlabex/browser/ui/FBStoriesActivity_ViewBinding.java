/*
 * Binds FBStoriesActivity's recycler view and progress bar and nulls them again on unbind, which
 * throws if called twice.
 */
package com.torlabex.browser.ui;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;

import com.dalmelia.lib.widget.RecyclerViewForEmpty;

import ec.InsIds;

import butterknife.internal.Utils;

public class FBStoriesActivity_ViewBinding implements Unbinder {
  private FBStoriesActivity target;

  public FBStoriesActivity_ViewBinding(FBStoriesActivity target, View source) {
    this.target = target;

    // These ids come from InsIds, not from the ResIds class used by the other bindings; a missing
    // id makes the constructor fail.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, InsIds.storiesRecyclerView, "field 'mRecyclerView'", RecyclerViewForEmpty.class);
    target.mProgressBarVG = Utils.findRequiredViewAsType(source, InsIds.storiesProgressBar, "field 'mProgressBarVG'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    FBStoriesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mProgressBarVG = null;
  }
}
