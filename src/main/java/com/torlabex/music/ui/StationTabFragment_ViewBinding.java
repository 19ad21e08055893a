/*
 * Binds StationTabFragment's recycler view by id and nulls that field on unbind.
 */
package com.torlabex.music.ui;

import ad.R;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class StationTabFragment_ViewBinding implements Unbinder {
  private StationTabFragment target;

  public StationTabFragment_ViewBinding(StationTabFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StationTabFragment target = this.target;
    // Unbinding a second time throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
