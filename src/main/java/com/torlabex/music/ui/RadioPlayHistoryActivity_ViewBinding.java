/*
 * Binds RadioPlayHistoryActivity's recycler view by id as a RecyclerViewForEmpty and nulls it
 * again on unbind.
 */
package com.torlabex.music.ui;

import ad.R;

import android.view.View;

import butterknife.Unbinder;

import com.dalmelia.lib.widget.RecyclerViewForEmpty;

import butterknife.internal.Utils;

public class RadioPlayHistoryActivity_ViewBinding implements Unbinder {
  private RadioPlayHistoryActivity target;

  public RadioPlayHistoryActivity_ViewBinding(RadioPlayHistoryActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerViewForEmpty.class);
  }

  @Override
  public void unbind() {
    RadioPlayHistoryActivity target = this.target;
    // Unbinding a second time throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
