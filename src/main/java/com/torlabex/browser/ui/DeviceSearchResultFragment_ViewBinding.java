/*
 * Finds the fragment's recycler view and progress bar in the inflated layout and stores them in
 * its fields, then sets both fields back to null on unbind. The constructor fails if either view
 * is missing or has the wrong type.
 */
package com.torlabex.browser.ui;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;

import com.dalmelia.lib.widget.RecyclerViewForEmpty;

import wa.ResIds;

import butterknife.internal.Utils;

public class DeviceSearchResultFragment_ViewBinding implements Unbinder {
  private DeviceSearchResultFragment target;

  public DeviceSearchResultFragment_ViewBinding(DeviceSearchResultFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, ResIds.recyclerView, "field 'mRecyclerView'", RecyclerViewForEmpty.class);
    target.mProgressBarVG = Utils.findRequiredViewAsType(source, ResIds.progressBar, "field 'mProgressBarVG'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    DeviceSearchResultFragment target = this.target;
    // Unbind works once; a second call throws because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mProgressBarVG = null;
  }
}
