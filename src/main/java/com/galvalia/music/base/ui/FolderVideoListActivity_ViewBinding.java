/*
 * Binds FolderVideoListActivity's list and progress container to its fields. The screen has no
 * click bindings, so unbind only clears those two fields and throws on a second call.
 */
package com.galvalia.music.base.ui;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;

import com.dalmelia.lib.widget.RecyclerViewForEmpty;

import res.IdRes;

import butterknife.internal.Utils;

public class FolderVideoListActivity_ViewBinding implements Unbinder {
  private FolderVideoListActivity target;

  public FolderVideoListActivity_ViewBinding(FolderVideoListActivity target, View source) {
    this.target = target;

    // The list must be a RecyclerViewForEmpty and the progress area any ViewGroup; a missing view
    // or another class throws here.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, IdRes.recycler_view, "field 'mRecyclerView'", RecyclerViewForEmpty.class);
    target.mProgressBarVG = Utils.findRequiredViewAsType(source, IdRes.progress_bar_linear_layout, "field 'mProgressBarVG'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    FolderVideoListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mProgressBarVG = null;
  }
}
