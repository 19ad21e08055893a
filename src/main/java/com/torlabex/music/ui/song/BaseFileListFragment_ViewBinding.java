/*
 * Connects BaseFileListFragment's list and progress-bar fields to the views with matching ids in
 * the source view, and clears them on unbind. findRequiredViewAsType throws if a view is missing
 * or has the wrong type.
 */
package com.torlabex.music.ui.song;

import ad.R;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;

import com.dalmelia.lib.widget.RecyclerViewForEmpty;

import butterknife.internal.Utils;

public class BaseFileListFragment_ViewBinding implements Unbinder {
  private BaseFileListFragment target;

  public BaseFileListFragment_ViewBinding(BaseFileListFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerViewForEmpty.class);
    target.mProgressBarVG = Utils.findRequiredViewAsType(source, R.id.progressBarVG, "field 'mProgressBarVG'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    BaseFileListFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields is what lets the fragment's null checks on mRecyclerView and
    // mProgressBarVG detect a destroyed view.
    target.mRecyclerView = null;
    target.mProgressBarVG = null;
  }
}
