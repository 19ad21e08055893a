/*
 * Binds the navigation bar's views and click handlers. Debounced listeners on five views call
 * onForward, onBackward, onMenu, onDownload and onImageList; forward and backward are also stored
 * in target fields. The media view and its red point are bound as plain Views, and the download
 * badge as a TextView. unbind nulls the target's fields, then removes each listener through the
 * binding's own references, and may run only once.
 */
package com.torlabex.browser.ui.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import browserres.ResIds;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class NavigationBarView_ViewBinding implements Unbinder {
  private NavigationBarView target;

  /**
   * Private references let unbind remove listeners after the target's fields are nulled, including
   * the menu, download and image-list views, which have no target field.
   */
  private View forwardView;

  private View backwardView;

  private View menuView;

  private View downloadView;

  private View imageListView;

  public NavigationBarView_ViewBinding(final NavigationBarView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the id is missing from source.
    view = Utils.findRequiredView(source, ResIds.forwardView, "field 'mForwardView' and method 'onForward'");
    target.mForwardView = view;
    forwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForward();
      }
    });
    view = Utils.findRequiredView(source, ResIds.backwardView, "field 'mBackwardView' and method 'onBackward'");
    target.mBackwardView = view;
    backwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackward();
      }
    });
    // A plain View lookup with no type check; the bar only changes this view's enabled state and
    // visibility.
    target.mMediaView = Utils.findRequiredView(source, ResIds.mediaView, "field 'mMediaView'");
    target.mMediaRedPointIV = Utils.findRequiredView(source, ResIds.mediaRedPointIV, "field 'mMediaRedPointIV'");
    target.mDownloadRedPointTV = Utils.findRequiredViewAsType(source, ResIds.downloadRedPointTV, "field 'mDownloadRedPointTV'", TextView.class);
    view = Utils.findRequiredView(source, ResIds.menuBtn, "method 'onMenu'");
    menuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenu();
      }
    });
    view = Utils.findRequiredView(source, ResIds.downloadBtn, "method 'onDownload'");
    downloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDownload();
      }
    });
    view = Utils.findRequiredView(source, ResIds.imageListBtn, "method 'onImageList'");
    imageListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageList();
      }
    });
  }

  @Override
  public void unbind() {
    NavigationBarView target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mForwardView = null;
    target.mBackwardView = null;
    target.mMediaView = null;
    target.mMediaRedPointIV = null;
    target.mDownloadRedPointTV = null;

    // The listeners are removed through the binding's own references, since the target's fields
    // were already nulled.
    forwardView.setOnClickListener(null);
    forwardView = null;
    backwardView.setOnClickListener(null);
    backwardView = null;
    menuView.setOnClickListener(null);
    menuView = null;
    downloadView.setOnClickListener(null);
    downloadView = null;
    imageListView.setOnClickListener(null);
    imageListView = null;
  }
}
