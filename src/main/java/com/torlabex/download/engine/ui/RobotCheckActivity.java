/*
 * Shows a web page passed in the "url" intent extra in a full-screen WebView with JavaScript on.
 * This is used for a robot check. No toolbar is shown and swipe-back is off. A loading view stays
 * visible until the page reports 100% progress. Links are kept inside the same WebView. The close
 * button finishes the activity, and finish drops the exit animation.
 */
package com.torlabex.download.engine.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import base.BaseActivity;

import engineres.EngineId;
import engineres.EngineLayout;

public class RobotCheckActivity extends BaseActivity {

    private WebView webView;

    @Override
    protected boolean showToolbar() {
        return false;
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public void finish() {
        super.finish();
        // Passing zero for both animations makes the activity close with no transition.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(EngineLayout.activityRobotCheck);

        String url = getIntent().getStringExtra("url");
        // A missing or empty URL closes the screen at once, before the WebView is touched. That
        // keeps webView null in that case.
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }

        webView = findViewById(EngineId.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url){
                // A clicked link is loaded into this same WebView, so navigation stays in the
                // check page instead of leaving the app.
                view.loadUrl(url);

                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // This newer overload passes the request's URL to the String version. If the
                // request has no URL, it falls back to the page currently shown.
                return shouldOverrideUrlLoading(view, request.getUrl() != null ? request.getUrl().toString() : view.getUrl());
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Only exact completion hides the loader; intermediate progress values leave it
                // visible.
                if (newProgress == 100) {
                    hideLoadingView();
                }
            }
        });

        findViewById(EngineId.closeBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void hideLoadingView() {
        findViewById(EngineId.loadingView).setVisibility(View.GONE);
    }
}
