/*
 * Fills a StatusMainActivity's recycler view, progress container and top view fields from its
 * layout and sends clicks on the back-button id to onCloseIVClicked. unbind clears those fields
 * and the listener once; calling it again throws IllegalStateException.
 */
package com.torlabex.whatsapp.wastatus.ui;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;

import com.dalmelia.lib.widget.RecyclerViewForEmpty;

import status.StatusIds;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class StatusMainActivity_ViewBinding implements Unbinder {
  private StatusMainActivity target;

  private View closeView;

  public StatusMainActivity_ViewBinding(final StatusMainActivity target, View source) {
    this.target = target;

    View view;
    // The lookup casts to RecyclerViewForEmpty, so the layout must have that class at this id or
    // binding fails here.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, StatusIds.RECYCLER_VIEW, "field 'mRecyclerView'", RecyclerViewForEmpty.class);
    target.mProgressBarVG = Utils.findRequiredViewAsType(source, StatusIds.PROGRESS_BAR_VG, "field 'mProgressBarVG'", ViewGroup.class);
    target.mTopView = Utils.findRequiredView(source, StatusIds.TOP_VIEW, "field 'mTopView'");
    // Clicks on the back-button id are routed to the close handler.
    view = Utils.findRequiredView(source, StatusIds.BACK_BUTTON, "method 'onCloseIVClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseIVClicked();
      }
    });
  }

  @Override
  public void unbind() {
    StatusMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mProgressBarVG = null;
    target.mTopView = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
