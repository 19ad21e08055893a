/*
 * Assigns the fragment's recycler list and progress container from the inflated view. unbind nulls
 * both, and the fragment checks for null before using them.
 */
package com.torlabex.browser.ui;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;

import com.dalmelia.lib.widget.RecyclerViewForEmpty;

import browserres.ResIds;

import butterknife.internal.Utils;

public class YTSearchResultFragment_ViewBinding implements Unbinder {
  private YTSearchResultFragment target;

  public YTSearchResultFragment_ViewBinding(YTSearchResultFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, ResIds.recyclerView, "field 'mRecyclerView'", RecyclerViewForEmpty.class);
    target.mProgressBarVG = Utils.findRequiredViewAsType(source, ResIds.progressBarVG, "field 'mProgressBarVG'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    YTSearchResultFragment target = this.target;
    // Clearing target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mProgressBarVG = null;
  }
}
