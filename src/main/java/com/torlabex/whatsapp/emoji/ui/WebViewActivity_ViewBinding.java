/*
 * Binds the web view of WebViewActivity and releases it on unbind. unbind may run once.
 */
package com.torlabex.whatsapp.emoji.ui;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;

import com.mp4mp3.R;

import butterknife.internal.Utils;

public class WebViewActivity_ViewBinding implements Unbinder {
    private WebViewActivity target;

    public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
        this.target = target;

        // Throws if the layout has no webView id or the view isn't a WebView.
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    }

    @Override
    public void unbind() {
        WebViewActivity target = this.target;
        // target is cleared below, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebView = null;
    }
}
