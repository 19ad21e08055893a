/*
 * Fills WebHistoryFragment's RecyclerView field from the inflated layout and clears it again on
 * unbind.
 */
package com.torlabex.browser.ui;

import android.view.View;

import butterknife.Unbinder;

import com.dalmelia.lib.widget.RecyclerViewForEmpty;

import res.ResIds;

import butterknife.internal.Utils;

public class WebHistoryFragment_ViewBinding implements Unbinder {
  private WebHistoryFragment target;

  public WebHistoryFragment_ViewBinding(WebHistoryFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the view is missing or has another type, so binding fails
    // at once instead of leaving a null field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, ResIds.RECYCLER_VIEW, "field 'mRecyclerView'", RecyclerViewForEmpty.class);
  }

  @Override
  public void unbind() {
    WebHistoryFragment target = this.target;
    // The target is cleared first, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
