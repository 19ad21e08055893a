/*
 * Binds the top bar's URL and red-point text views and sends debounced clicks on the
 * download-item, host and refresh buttons to the bar's handlers. unbind reverses this and may run
 * only once.
 */
package com.torlabex.browser.ui.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import browserres.ResIds;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class BrowserTopBarView_ViewBinding implements Unbinder {
  private BrowserTopBarView target;

  /**
   * The three clickable views have no field on the target, so these references are the only way
   * unbind can remove their listeners.
   */
  private View downloadItemView;

  private View hostButtonView;

  private View refreshView;

  public BrowserTopBarView_ViewBinding(BrowserTopBarView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a TextView; the quoted
    // label goes into that message.
    target.mUrlTV = Utils.findRequiredViewAsType(source, ResIds.urlTV, "field 'mUrlTV'", TextView.class);
    target.mRedPointTV = Utils.findRequiredViewAsType(source, ResIds.redPointTV, "field 'mRedPointTV'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, ResIds.downloadItemBtn, "method 'onDownloadItemClicked'");
    downloadItemView = view;
    // DebouncingOnClickListener collapses rapid repeated taps into one doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDownloadItemClicked();
      }
    });
    view = Utils.findRequiredView(source, ResIds.hostBtn, "method 'onHostBtnClicked'");
    hostButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHostBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, ResIds.refreshBtn, "method 'onRefreshClicked'");
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRefreshClicked();
      }
    });
  }

  @Override
  public void unbind() {
    BrowserTopBarView target = this.target;
    // A second unbind throws instead of working on cleared bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUrlTV = null;
    target.mRedPointTV = null;

    // Removing each listener drops the listener's reference to the target.
    downloadItemView.setOnClickListener(null);
    downloadItemView = null;
    hostButtonView.setOnClickListener(null);
    hostButtonView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;
  }
}
