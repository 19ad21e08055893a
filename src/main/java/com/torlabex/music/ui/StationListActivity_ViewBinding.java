/*
 * Binds StationListActivity's recycler view by id as a RecyclerViewForEmpty and clears that field
 * on unbind.
 */
package com.torlabex.music.ui;

import ad.R;

import android.view.View;

import butterknife.Unbinder;

import com.dalmelia.lib.widget.RecyclerViewForEmpty;

import butterknife.internal.Utils;

public class StationListActivity_ViewBinding implements Unbinder {
  private StationListActivity target;

  public StationListActivity_ViewBinding(StationListActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerViewForEmpty.class);
  }

  @Override
  public void unbind() {
    StationListActivity target = this.target;
    // Unbinding a second time throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
