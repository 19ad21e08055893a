/*
 * Binds the folder screen's recycler view and progress container by id into the activity's fields,
 * and clears them again on unbind. A missing view makes the constructor throw, and a second unbind
 * throws IllegalStateException.
 */
package com.torlabex.whatsapp.stickers.ui;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;

import com.dalmelia.lib.widget.RecyclerViewForEmpty;

import butterknife.internal.Utils;

import res.AppIds;

public class FolderPackListActivity_ViewBinding implements Unbinder {
  private FolderPackListActivity target;

  public FolderPackListActivity_ViewBinding(FolderPackListActivity target, View source) {
    this.target = target;

    // Both lookups check the view's type as well as its presence.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, AppIds.recyclerViewId, "field 'mRecyclerView'", RecyclerViewForEmpty.class);
    target.mProgressBarVG = Utils.findRequiredViewAsType(source, AppIds.progressBarId, "field 'mProgressBarVG'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    FolderPackListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mProgressBarVG = null;
  }
}
