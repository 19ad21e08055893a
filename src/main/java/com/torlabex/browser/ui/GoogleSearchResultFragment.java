/*
 * Shows search results for a keyword in a WebView and passes off result links. search schedules
 * loadSearchUrl through AppUtils.runDelayed with 500L, and that method loads the URL built by
 * UrlUtils. Every navigation is intercepted. URLs starting with AppConfig's search prefix load
 * again inside the WebView. Any other URL is wrapped in a MusicItemInfo and given to
 * MusicPlayerHelper. The progress bar hides when page progress reaches 100.
 */
package com.torlabex.browser.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.torlabex.download.engine.db.MusicItemInfo;

import bb.BaseSearchFragment;
import ki.Logger;
import rb.MusicPlayerHelper;
import si.AppUtils;
import ub.UrlUtils;
import wa.LayoutIds;
import xe.AppConfig;

public class GoogleSearchResultFragment extends BaseSearchFragment {
    @BindView
    WebView mWebView;
    @BindView
    ViewGroup mProgressBarVG;

    private void openSearchUrl(String url) {
        // The URL serves as both source and title, as no other data about the link is available
        // here.
        MusicItemInfo musicItemInfo = new MusicItemInfo();
        musicItemInfo.sourceWebsiteUrl = url;
        musicItemInfo.title = url;
        MusicPlayerHelper.playUrl(getContext(), musicItemInfo, true);
        Logger.log("Play google search url, url:" + url);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Enabled before any page loads so search pages run their scripts.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
                // Falls back to the WebView's current URL when the request carries none, then
                // routes to the string overload so both callbacks share one decision.
                String url = request.getUrl() != null ? request.getUrl().toString() : webView.getUrl();
                return shouldOverrideUrlLoading(webView, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                Logger.log("Search result url, url:" + url);
                // A URL beginning with the prefix, such as another results page, is loaded
                // explicitly, and true is returned so the WebView does not also handle it.
                if (url.startsWith(AppConfig.getSearchUrlPrefix())) {
                    webView.loadUrl(url);
                    return true;
                } else {
                    // Any other link never opens in the WebView; true is still returned below, so
                    // the WebView stays on the results page.
                    openSearchUrl(url);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Intermediate progress values are ignored. The check is null-safe in case the
                // view was unbound, and nothing in this class makes the bar visible again.
                if (newProgress == 100) {
                    if (mProgressBarVG != null) {
                        mProgressBarVG.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    private void loadSearchUrl(String keyword) {
        // mWebView is only non-null between binding and unbind.
        mWebView.loadUrl(UrlUtils.getSearchUrl(getContext(), keyword));
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.googleSearchResult, container, false);
    }

    @Override
    public void search(String keyword) {
        AppUtils.runDelayed(() -> loadSearchUrl(keyword), 500L);
    }
}
