/*
 * Fills CategoryPlaylistActivity's mRecyclerView from the layout root, throwing
 * IllegalStateException if the id is missing or is not a RecyclerView. unbind nulls the field, and
 * a second call throws because target was cleared on the first.
 */
package com.galvalia.music.base.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import res.ViewIds;

public class CategoryPlaylistActivity_ViewBinding implements Unbinder {
  private CategoryPlaylistActivity target;

  public CategoryPlaylistActivity_ViewBinding(CategoryPlaylistActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, ViewIds.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CategoryPlaylistActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
