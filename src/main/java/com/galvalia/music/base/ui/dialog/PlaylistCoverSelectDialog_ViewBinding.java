/*
 * Binds the dialog's RecyclerView from the layout by id. unbind clears that field and throws if it
 * is called a second time.
 */
package com.galvalia.music.base.ui.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import res.Ids;

public class PlaylistCoverSelectDialog_ViewBinding implements Unbinder {
  private PlaylistCoverSelectDialog target;

  public PlaylistCoverSelectDialog_ViewBinding(PlaylistCoverSelectDialog target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, Ids.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PlaylistCoverSelectDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
