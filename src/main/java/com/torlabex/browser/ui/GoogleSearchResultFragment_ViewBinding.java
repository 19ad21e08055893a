/*
 * Binds GoogleSearchResultFragment's WebView and progress bar, and sets both to null on unbind,
 * which throws if repeated.
 */
package com.torlabex.browser.ui;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import butterknife.Unbinder;

import wb.WebIds;

import butterknife.internal.Utils;

public class GoogleSearchResultFragment_ViewBinding implements Unbinder {
  private GoogleSearchResultFragment target;

  public GoogleSearchResultFragment_ViewBinding(GoogleSearchResultFragment target, View source) {
    this.target = target;

    // Ids come from WebIds; both views are required, so a missing one fails the constructor.
    target.mWebView = Utils.findRequiredViewAsType(source, WebIds.webView, "field 'mWebView'", WebView.class);
    target.mProgressBarVG = Utils.findRequiredViewAsType(source, WebIds.progressBar, "field 'mProgressBarVG'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    GoogleSearchResultFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mProgressBarVG = null;
  }
}
