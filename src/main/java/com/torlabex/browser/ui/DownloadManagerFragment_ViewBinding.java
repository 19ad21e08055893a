/*
 * Binds the download manager fragment's four views from the layout and wires two click handlers.
 * The permission view is found once and used both as mPermissionVG and as the click target for
 * onRequestPermissionClicked. The how-download view has no fragment field and is only clicked.
 * Both listeners capture the fragment. unbind nulls the fields and detaches the listeners, and may
 * run only once.
 */
package com.torlabex.browser.ui;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;

import com.dalmelia.lib.widget.RecyclerViewForEmpty;

import wa.ResIds;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class DownloadManagerFragment_ViewBinding implements Unbinder {
  private DownloadManagerFragment target;

  /**
   * Kept here so unbind can detach the listener; the fragment also holds this view as
   * mPermissionVG.
   */
  private View permissionButton;

  /**
   * Only this binding holds the how-download view, since the fragment has no field for it.
   */
  private View howDownloadButton;

  public DownloadManagerFragment_ViewBinding(final DownloadManagerFragment target,
      View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, ResIds.recyclerView, "field 'mRecyclerView'", RecyclerViewForEmpty.class);
    target.mProgressBarVG = Utils.findRequiredViewAsType(source, ResIds.progressBar, "field 'mProgressBarVG'", ViewGroup.class);
    target.mNoDataVG = Utils.findRequiredView(source, ResIds.noDataView, "field 'mNoDataVG'");
    View view;
    view = Utils.findRequiredView(source, ResIds.permissionView, "field 'mPermissionVG' and method 'onRequestPermissionClicked'");
    target.mPermissionVG = view;
    permissionButton = view;
    // DebouncingOnClickListener passes clicks to doClick, and from there to the fragment handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onRequestPermissionClicked();
      }
    });
    view = Utils.findRequiredView(source, ResIds.howDownload, "method 'onHowDownloadClicked'");
    howDownloadButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onHowDownloadClicked();
      }
    });
  }

  @Override
  public void unbind() {
    DownloadManagerFragment target = this.target;
    // A second unbind throws, because target is set to null before any field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mProgressBarVG = null;
    target.mNoDataVG = null;
    target.mPermissionVG = null;

    // Removing the listeners drops the views' references to the anonymous classes that capture the
    // fragment.
    permissionButton.setOnClickListener(null);
    permissionButton = null;
    howDownloadButton.setOnClickListener(null);
    howDownloadButton = null;
  }
}
