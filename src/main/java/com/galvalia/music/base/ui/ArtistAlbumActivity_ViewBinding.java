/*
 * A ButterKnife binding for ArtistAlbumActivity: the constructor finds the recycler view in source
 * and stores it in the activity, and unbind clears it. A second unbind throws
 * IllegalStateException because target is already null.
 */
package com.galvalia.music.base.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import res.ViewIds;

public class ArtistAlbumActivity_ViewBinding implements Unbinder {
  private ArtistAlbumActivity target;

  public ArtistAlbumActivity_ViewBinding(ArtistAlbumActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, ViewIds.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ArtistAlbumActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
