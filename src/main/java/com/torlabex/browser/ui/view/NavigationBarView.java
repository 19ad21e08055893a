/*
 * A bar with backward, forward, media, menu and download buttons that follows a bound
 * BrowserFragment. bindCurrentBrowserFragment makes this bar the fragment's page listener; page
 * events and back/forward clicks then set which buttons are enabled. The media button and its red
 * point follow WebsiteMediaManager's image count for the current URL, refreshed on bind, on page
 * finish and on a local media-changed broadcast. The download badge is refreshed at construction
 * and periodically while attached; both subscriptions are added in onAttachedToWindow and removed
 * in onDetachedFromWindow.
 */
package com.torlabex.browser.ui.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torlabex.browser.ui.BrowserFragment;
import com.torlabex.browser.ui.BrowserMainActivity;
import com.torlabex.browser.ui.dialog.BrowserMenuDlg;
import com.torlabex.download.engine.util.WebsiteMediaManager;
import com.torlabex.fb.download.ui.DownloadManagerActivity;
import com.torlabex.fb.download.ui.DownloadSelectActivity;

import broadcast.LocalBroadcastManager;

import download.DownloadCounter;
import download.Intervals;

import log.Logger;

import app.AppContext;

import utils.AppUtils;
import utils.ReceiverManager;

import browserres.LayoutIds;

public class NavigationBarView extends LinearLayout implements BrowserFragment.PageListener {
    @BindView
    View mForwardView;

    @BindView
    View mBackwardView;

    @BindView
    View mMediaView;

    @BindView
    View mMediaRedPointIV;

    @BindView
    TextView mDownloadRedPointTV;

    /**
     * May be null; back and forward clicks then only refresh button states.
     */
    private NavigationListener mNavigationListener;

    /**
     * Set by bindCurrentBrowserFragment. The back and forward clicks return early while it is
     * null, but updateImageCount, onImageList and onMenu use it directly, so a fragment must be
     * bound before those run.
     */
    private BrowserFragment mBindBrowserFragment;

    /**
     * Non-null only between attach and detach.
     */
    private MediaCountReceiver mMediaCountReceiver;

    /**
     * Kept as a field so the same Runnable instance is passed to register and unregister.
     */
    private Runnable mRefreshTask = new Runnable() {
        @Override
        public void run() {
            refreshDownloadingCount();
        }
    };

    public NavigationBarView(Context context) {
        this(context, null);
    }

    public NavigationBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(LayoutIds.navigationBarView, this);
        ButterKnife.bind(this);

        // All three stay disabled until a fragment is bound or a page event arrives.
        mForwardView.setEnabled(false);
        mBackwardView.setEnabled(false);
        mMediaView.setEnabled(false);

        refreshDownloadingCount();
    }

    /**
     * Reads the count on the calling thread and posts the badge update to the UI thread. Example:
     * a count of 3 shows the badge with "3"; a count of 0 hides it.
     */
    private void refreshDownloadingCount() {
        final int count = DownloadCounter.getDownloadingCount(getContext());
        AppUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mDownloadRedPointTV.setVisibility(count > 0 ? VISIBLE : GONE);
                mDownloadRedPointTV.setText(String.valueOf(count));
            }
        });
    }

    /**
     * Registers this bar for page events, then sets back, forward and media states from the
     * fragment's current page.
     */
    public void bindCurrentBrowserFragment(BrowserFragment browserFragment) {
        this.mBindBrowserFragment = browserFragment;
        browserFragment.setPageListener(this);
        mBackwardView.setEnabled(browserFragment.canGoBack());
        mForwardView.setEnabled(browserFragment.canGoForward());

        updateImageCount();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mMediaCountReceiver = new MediaCountReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.torlabex.action.media.changed");
        // Registered through the application context from AppContext, and removed in
        // onDetachedFromWindow.
        LocalBroadcastManager.getInstance(AppContext.get()).registerReceiver(mMediaCountReceiver, intentFilter);

        // mRefreshTask is scheduled with Intervals.downloadRefreshPeriod as the period and removed
        // with the same instance on detach.
        ReceiverManager.getInstance().register(getContext(), mRefreshTask, 0L, Intervals.downloadRefreshPeriod);
    }

    @OnClick
    public void onBackward() {
        if (mBindBrowserFragment == null) {
            return;
        }

        if (mNavigationListener != null) {
            mNavigationListener.goBack();
        }

        // After navigating, backward availability is taken from the hosting activity and forward
        // availability from the fragment.
        mBackwardView.setEnabled(canGoBackInHistory());
        mForwardView.setEnabled(mBindBrowserFragment.canGoForward());
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The null check lets detach run without a matching attach, and nulling the field prevents
        // a second unregister.
        if (mMediaCountReceiver != null) {
            LocalBroadcastManager.getInstance(AppContext.get()).unregisterReceiver(mMediaCountReceiver);
            mMediaCountReceiver = null;
        }

        ReceiverManager.getInstance().unregister(getContext(), mRefreshTask);
    }

    @OnClick
    public void onDownload() {
        Intent intent = new Intent(getContext(), DownloadManagerActivity.class);
        getContext().startActivity(intent);
    }

    @OnClick
    public void onForward() {
        if (mBindBrowserFragment == null) {
            return;
        }

        if (mNavigationListener != null) {
            mNavigationListener.goForward();
        }

        // A forward step leaves a page behind it, so backward is enabled without asking.
        mBackwardView.setEnabled(true);
        mForwardView.setEnabled(mBindBrowserFragment.canGoForward());
    }

    @OnClick
    public void onImageList() {
        // isShown is true only when the red point and its ancestors are visible; updateImageCount
        // makes the point visible only for a count above 0, so this tap does nothing when there
        // are no images.
        if (!mMediaRedPointIV.isShown()) {
            return;
        }

        final Intent intent = new Intent(getContext(), DownloadSelectActivity.class);
        // Passes the image info for the bound fragment's URL, and marks the screen as opened from
        // the browser.
        intent.putExtra("sources", WebsiteMediaManager.getImageInfo(mBindBrowserFragment.getUrl()));
        intent.putExtra("isFromBrowser", true);
        getContext().startActivity(intent);
    }

    @OnClick
    public void onMenu() {
        BrowserMenuDlg browserMenuDlg = new BrowserMenuDlg(getContext(), mBindBrowserFragment);
        browserMenuDlg.show();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // While there is no network, page events are ignored and the buttons keep their current
        // state.
        if (!AppUtils.isNetworkAvailable(getContext())) {
            return;
        }

        mForwardView.setEnabled(view.canGoForward());

        updateImageCount();
    }

    @Override
    public void onPageStart(WebView view, String url) {
        if (!AppUtils.isNetworkAvailable(getContext())) {
            return;
        }

        // A page has started loading, so backward is enabled without asking the WebView.
        mBackwardView.setEnabled(true);
        mForwardView.setEnabled(view.canGoForward());
    }


    /**
     * Looks up the image count for the bound fragment's current URL and applies it.
     */
    public void updateImageCount() {
        int imgCount = WebsiteMediaManager.getImageCount(mBindBrowserFragment.getUrl());
        updateImageCount(imgCount);
    }

    // A count of -1 means the home page is shown and the media button stays disabled
    private void updateImageCount(int imgCount) {
        Logger.i("Update media count, imageCount:" + imgCount);
        // Example: 5 enables the media button and shows the point; 0 disables it and makes the
        // point invisible; -1 takes the same path as 0 and is then disabled explicitly.
        mMediaView.setEnabled(imgCount > 0);

        mMediaRedPointIV.setVisibility(imgCount > 0 ? VISIBLE : INVISIBLE);
        if (imgCount == -1) {
            mMediaView.setEnabled(false);
        }
    }

    /**
     * Casts the view's context, so the bar must live inside a BrowserMainActivity or this call
     * throws ClassCastException.
     */
    private boolean canGoBackInHistory() {
        return ((BrowserMainActivity)getContext()).canGoBack();
    }

    @Override
    public void onSwitchHomePage() {
        updateImageCount(-1);
    }

    /**
     * Checks the action again, so only the media-changed action updates the count.
     */
    private class MediaCountReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.torlabex.action.media.changed".equals(intent.getAction())) {
                updateImageCount();
            }
        }
    }

    public void setNavigationListener(NavigationListener navigationListener) {
        mNavigationListener = navigationListener;
    }

    /**
     * Carries out the actual navigation; the bar updates its own button states after each call
     * returns.
     */
    public interface NavigationListener {
        void goForward();

        void goBack();
    }
}
