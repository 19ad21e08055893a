/*
 * Shows a reel in a WebView with no action bar or title, keeping the screen on. The URL is built
 * from the intent's "anchor" extra and loaded through chrome and view clients that receive this
 * activity with code 3. The back and forward buttons use ReelClickListener codes 0 and 1.
 * startTime is recorded just before loading begins, and firstLoad starts true.
 */
package com.galvalia.app.youtube.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.galvalia.app.youtube.api.model.YTReelAnchor;
import com.mp4mp3.R;
import com.torlabex.download.engine.ui.BrowserWebView;

import unnamed.BaseActivity;
import unnamed.BrowserChromeClient;
import unnamed.BrowserViewClient;
import unnamed.ReelClickListener;
import unnamed.StringDecoder;
import unnamed.WebViewHelper;

public class YTReelWebViewActivity extends BaseActivity {

    public static final int defaultFlag;

    public BrowserWebView webView;
    public ViewGroup container;
    public ProgressBar progressBar;
    public View toolbarView;

    public View backButton;
    public View forwardButton;
    public final WebViewHelper webViewHelper = new WebViewHelper(7);

    public long startTime;
    public boolean firstLoad = true;

    static {
        defaultFlag = 0;
    }

    /**
     * These three overrides give the base activity fixed answers: no action bar, keep the screen
     * on, and no title.
     */
    @Override
    public final boolean shouldShowActionBar() {
        return false;
    }

    @Override
    public final boolean shouldKeepScreenOn() {
        return true;
    }

    @Override
    public final boolean isTitleVisible() {
        return false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yt_browser);
        webView = findViewById(R.id.web_view);
        container = findViewById(R.id.root_container);
        progressBar = findViewById(R.id.progress_bar);
        toolbarView = findViewById(R.id.btn_left);
        backButton = findViewById(R.id.btn_left);
        forwardButton = findViewById(R.id.btn_right);

        backButton.setOnClickListener(new ReelClickListener(this, 0));
        forwardButton.setOnClickListener(new ReelClickListener(this, 1));

        YTReelAnchor anchor = (YTReelAnchor) getIntent().getSerializableExtra("anchor");
        // With no anchor, a fixed decoded URL is used. Otherwise a decoded format string is filled
        // with the anchor's videoId.
        final String reelUrl = anchor == null ? new String(StringDecoder.decode(""))
                : String.format(new String(StringDecoder.decode("")), anchor.videoId);
        // The time is taken after the URL is built and before the clients are set and the page
        // starts loading.
        startTime = System.currentTimeMillis();

        webView.setWebChromeClient(new BrowserChromeClient(this, 3));
        webView.setWebViewClient(new BrowserViewClient(this, 3));
        webView.loadUrl(reelUrl);
    }

}
