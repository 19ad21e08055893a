/*
 * Extends the platform web view so that each scroll change is passed on to one optional listener,
 * after the base class has handled it. The listener receives only the new top offset.
 */
package com.torlabex.download.engine.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The in-app browser's web view; it reports the vertical scroll position to its scroll listener.
 */
public class BrowserWebView extends WebView {
    public interface OnScrollListener {
        void onScroll(int top);
    }

    private OnScrollListener mOnScrollListener;

    public BrowserWebView(Context context) {
        super(context);
    }

    public BrowserWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        mOnScrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // With no listener set, scrolling still works but nothing is reported. Only t, the new
        // vertical offset in pixels, is forwarded; the horizontal and old offsets are dropped.
        if (mOnScrollListener != null) {
            mOnScrollListener.onScroll(t);
        }
    }
}
