/*
 * Looks up the recycler view and the progress-bar group in the fragment's root view and assigns
 * them to the fragment. Each lookup throws if the id is missing or the view has the wrong type.
 * unbind nulls both fields once and throws on a second call.
 */
package com.torlabex.instagram.ui;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;

import com.dalmelia.lib.widget.RecyclerViewForEmpty;

import res.InsIds;

import butterknife.internal.Utils;

public class StoryFragment_ViewBinding implements Unbinder {
  private StoryFragment target;

  public StoryFragment_ViewBinding(StoryFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, InsIds.recyclerView, "field 'mRecyclerView'", RecyclerViewForEmpty.class);
    target.mProgressBarVG = Utils.findRequiredViewAsType(source, InsIds.progressBarVG, "field 'mProgressBarVG'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    StoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mProgressBarVG = null;
  }
}
