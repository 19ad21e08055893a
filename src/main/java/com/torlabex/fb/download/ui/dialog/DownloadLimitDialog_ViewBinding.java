/*
 * Binding for DownloadLimitDialog that looks up the required contentTV view as a TextView.
 * findRequiredViewAsType throws if the view is missing or of another type.
 */
package com.torlabex.fb.download.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import downloadres.DownloadId;

public class DownloadLimitDialog_ViewBinding implements Unbinder {

  public DownloadLimitDialog_ViewBinding(DownloadLimitDialog target, View source) {
    TextView contentTV = (TextView)Utils.findRequiredViewAsType(source, DownloadId.contentTV, "field 'contentTV'", TextView.class);
    // The view is never assigned to the dialog; binding always fails here.
    throw null;
  }

  @Override
  public void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
