/*
 * Assigns the tray's recycler view from the root view, failing if the id is absent or the view is
 * not a RecyclerView. unbind clears the field and throws if the binding was already cleared.
 */
package com.torlabex.instagram.ui.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import res.InsIds;

import butterknife.internal.Utils;

public class StoryTrayView_ViewBinding implements Unbinder {
  private StoryTrayView target;

  public StoryTrayView_ViewBinding(StoryTrayView target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, InsIds.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StoryTrayView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
