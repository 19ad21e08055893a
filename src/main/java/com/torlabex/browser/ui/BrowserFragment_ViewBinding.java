/*
 * Binds BrowserFragment's views and clicks. The constructor looks up each required view by id in
 * source, assigns it to the fragment's field, and attaches debounced click listeners that call
 * onTitleTVClicked and onRefreshClicked. unbind may run once after that: it clears the fields and
 * listeners and throws if the binding is already cleared.
 */
package com.torlabex.browser.ui;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torlabex.browser.ui.view.BrowserTopBarView;
import com.torlabex.fb.download.ui.view.FloatDownloadView;

import res.ResIds;

public class BrowserFragment_ViewBinding implements Unbinder {
    private BrowserFragment target;

    /**
     * Kept so that unbind can detach the click listeners set on them.
     */
    private View view2;
    private View view3;

    /**
     * Each lookup throws an exception naming the field or method if the view is missing or of the
     * wrong type, so the layout must contain every id used here.
     */
    public BrowserFragment_ViewBinding(final BrowserFragment target, View source) {
        this.target = target;

        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, ResIds.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, ResIds.progressBar, "field 'mProgressBar'", ProgressBar.class);
        target.mErrorVG = Utils.findRequiredViewAsType(source, ResIds.errorView, "field 'mErrorVG'", ViewGroup.class);
        target.mFullVideoContainer = Utils.findRequiredViewAsType(source, ResIds.fullVideoContainer, "field 'mFullVideoContainer'", ViewGroup.class);
        target.mBrowserTopBarView = Utils.findRequiredViewAsType(source, ResIds.browserTopBarView, "field 'mBrowserTopBarView'", BrowserTopBarView.class);
        target.mMaskView = Utils.findRequiredView(source, ResIds.maskView, "field 'mMaskView'");
        target.mActionIV = Utils.findRequiredViewAsType(source, ResIds.actionIcon, "field 'mActionIV'", ImageView.class);
        target.mWebViewContentVG = Utils.findRequiredView(source, ResIds.webViewContent, "field 'mWebViewContentVG'");
        target.mWebViewStub = Utils.findRequiredViewAsType(source, ResIds.webViewStub, "field 'mWebViewStub'", ViewStub.class);
        target.mProgressVG = Utils.findRequiredView(source, ResIds.progressView, "field 'mProgressVG'");
        target.mFloatDownloadView = Utils.findRequiredViewAsType(source, ResIds.floatDownloadView, "field 'mFloatDownloadView'", FloatDownloadView.class);
        target.mProgressBarVG = Utils.findRequiredViewAsType(source, ResIds.progressBarContainer, "field 'mProgressBarVG'", ViewGroup.class);
        // The title text and refresh button are bound only for their clicks and get no field on
        // the fragment.
        view2 = Utils.findRequiredView(source, ResIds.titleText, "method 'onTitleTVClicked'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTitleTVClicked();
            }
        });
        view3 = Utils.findRequiredView(source, ResIds.refreshButton, "method 'onRefreshClicked'");
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRefreshClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // target is cleared before the fields, so a second unbind finds null and throws instead of
        // running again.
        BrowserFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.mSwipeRefreshLayout = null;
        target.mProgressBar = null;
        target.mErrorVG = null;
        target.mFullVideoContainer = null;
        target.mBrowserTopBarView = null;
        target.mMaskView = null;
        target.mActionIV = null;
        target.mWebViewContentVG = null;
        target.mWebViewStub = null;
        target.mProgressVG = null;
        target.mFloatDownloadView = null;
        target.mProgressBarVG = null;
        view2.setOnClickListener(null);

        view2 = null;
        view3.setOnClickListener(null);

        view3 = null;

    }
}
